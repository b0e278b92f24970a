/*
 * Paged comment list for one interaction source: it holds sourceid, pageIndex and pageSize, myAddr
 * returns GetData.GetInteractCommentList, and the reply parses as
 * BaseBeanRsp<GetInteractCommentListBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractCommentListBean;

public class BeanGetInteractCommentList extends BaseBeanReq<GetInteractCommentListBean> {

    public Object sourceid;//	源ID
    public Object pageIndex;//	当前页
    public Object pageSize;//	当前页大小

    @Override
    public TypeReference<BaseBeanRsp<GetInteractCommentListBean>> myTypeReference() {
        // The token is rebuilt on every call, so it can be requested once per request without
        // shared state.
        return new TypeReference<BaseBeanRsp<GetInteractCommentListBean>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetInteractCommentList;
    }
}
