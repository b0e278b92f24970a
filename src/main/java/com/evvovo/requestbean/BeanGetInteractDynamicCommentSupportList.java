/*
 * Paged support list for one comment: it holds commentid, pageIndex and pageSize, myAddr returns
 * GetData.GetInteractCommentSupportList, and the reply parses as
 * BaseBeanRsp<GetDynamicShareListBean>, the same type the discuss-top request uses.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDynamicShareListBean;

public class BeanGetInteractDynamicCommentSupportList extends BaseBeanReq<GetDynamicShareListBean> {

    public Object commentid;

    public Object pageIndex;//	当前页
    public Object pageSize;//	当前页大小

    @Override
    public TypeReference<BaseBeanRsp<GetDynamicShareListBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetDynamicShareListBean>>() {

        };
    }

    @Override
    public String myAddr() {
        return GetData.GetInteractCommentSupportList;
    }

}
