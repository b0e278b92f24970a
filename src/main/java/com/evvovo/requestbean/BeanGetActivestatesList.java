/*
 * Request bean for the active-states list: Object fields hold userid, mainclassid, conntype and
 * paging values, and the two overrides name the GetData address and the reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetActivestatesListBean;

public class BeanGetActivestatesList extends BaseBeanReq<GetActivestatesListBean> {

    public Object userid;
    public Object mainclassid;
    public Object conntype;
    public Object pagesize;
    public Object pageindex;

    @Override
    public TypeReference<BaseBeanRsp<GetActivestatesListBean>> myTypeReference() {
        // The empty braces create an anonymous subclass, so BaseBeanRsp<GetActivestatesListBean>
        // survives erasure in its generic superclass, where fastjson reads it at runtime.
        return new TypeReference<BaseBeanRsp<GetActivestatesListBean>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetActivestatesList;
    }
}
