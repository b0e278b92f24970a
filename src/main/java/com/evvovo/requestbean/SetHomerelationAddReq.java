/*
 * Request to praise a bubble for a user and role, identified by homeid; its reply is parsed as
 * SmsSendcodeRsp, the same type as the verification-code request.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

/**
 * 对气泡点赞
 */
public class SetHomerelationAddReq extends BaseBeanReq<SmsSendcodeRsp> {
    public Object userid; // 用户id
    public Object roleid; // 角色id
    public Object homeid;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetHomerelationAdd;
    }


}
