/*
 * Paged request for one uid, bound to GetData.GetDrawUserlist, with the reply typed as
 * BaseBean<GetDrawUserlistBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawUserlistBean;

public class BeanGetDrawUserlist extends BeanBase<GetDrawUserlistBean> {
    public Object pagesize ;
    public Object uid ;
    public Object pageindex ;
    @Override
    public String myAddr() {
        return GetData.GetDrawUserlist;
    }

    @Override
    public TypeReference<BaseBean<GetDrawUserlistBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetDrawUserlistBean>>(){};
    }
}
