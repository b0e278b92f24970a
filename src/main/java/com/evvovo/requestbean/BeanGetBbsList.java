/*
 * Paged request with forumId, pagesize and pageindex, bound to GetData.GetBbsList, with the reply
 * typed as BaseBean<GetBbsListBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetBbsListBean;

public class BeanGetBbsList extends BeanBase<GetBbsListBean> {
    public Object pagesize ;
    public Object pageindex ;
    public Object forumId ;
    @Override
    public String myAddr() {
        return GetData.GetBbsList;
    }

    @Override
    public TypeReference<BaseBean<GetBbsListBean>> myTypeReference() {
        // Each call builds a fresh anonymous token; the {} is what lets fastjson see
        // GetBbsListBean.
        return new TypeReference<BaseBean<GetBbsListBean>>(){};
    }
}
