/*
 * Paged request for one subjectid, bound to GetData.GetGoodsCommentList, with the reply typed as
 * BaseBean<GetGoodsCommentListBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetGoodsCommentListBean;

public class BeanGetGoodsCommentList extends BeanBase<GetGoodsCommentListBean> {
    public Object pageindex ;
    public Object subjectid ;
    public Object pagesize ;
    @Override
    public String myAddr() {
        return GetData.GetGoodsCommentList;
    }

    @Override
    public TypeReference<BaseBean<GetGoodsCommentListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetGoodsCommentListBean>>(){};
    }
}
