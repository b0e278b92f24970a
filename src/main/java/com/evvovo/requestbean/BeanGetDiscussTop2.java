/*
 * Holds a user id and a comment id; myAddr returns GetData.GetDiscussTop, and the reply is parsed
 * with the same GetDynamicShareListBean type that the comment support-list request uses.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDynamicShareListBean;

public class BeanGetDiscussTop2 extends BaseBeanReq<GetDynamicShareListBean> {
    public Object userid;
    public Object commentid;//发现评论回复

    @Override
    public TypeReference<BaseBeanRsp<GetDynamicShareListBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetDynamicShareListBean>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetDiscussTop;
    }
}
