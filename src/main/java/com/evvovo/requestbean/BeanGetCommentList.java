/*
 * Paged request for one sourceid, with the reply typed as BaseBean<GetInteractCommentListBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractCommentListBean;

public class BeanGetCommentList extends BeanBase<GetInteractCommentListBean> {

    public Object pageIndex ;
    public Object sourceid ;
    public Object pageSize ;
    @Override
    public String myAddr() {
        // The service name is returned as a literal here rather than taken from a GetData
        // constant.
        return "get.source.commentlist";
    }

    @Override
    public TypeReference<BaseBean<GetInteractCommentListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInteractCommentListBean>>(){};
    }
}
