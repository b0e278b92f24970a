/*
 * Paged request with picture size hints, bound to GetData.GetDrawList.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawListBean;

public class BeanGetDrawList extends BeanBase<GetDrawListBean> {
    public Object pagesize ;
    public Object pageindex ;
    public Object picwidth ;
    public Object picheight ;
    @Override
    public String myAddr() {
        return GetData.GetDrawList;
    }

    @Override
    public TypeReference<BaseBean<GetDrawListBean>> myTypeReference() {
        // The reply is typed as BaseBean<GetDrawListBean>; a new token is made per call.
        return new TypeReference<BaseBean<GetDrawListBean>>(){};
    }
}
