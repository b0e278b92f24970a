/*
 * Request bean that records a membership share by a user. The endpoint comes from
 * GetData.UserVipMemberShare, and the reply parses as a BaseBeanRsp with String items.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;

public class UserVipMemberShareReq extends BaseBeanReq<String> {

    @Override
    public String myAddr() {
        return GetData.UserVipMemberShare;
    }

    @Override
    public TypeReference<BaseBeanRsp<String>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<String>>() {
        };
    }

    public Object userid;
    /**
     * 分享途径如：朋友圈1，微信2
     */
    public Object conntype;
    /**
     * 友链ID（没有传空字符串）
     */
    public Object connid;
}
