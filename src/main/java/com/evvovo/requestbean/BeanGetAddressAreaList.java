/*
 * Request with one untyped area field, bound to GetData.GetAreaList, with the reply typed as
 * BaseBean<GetAddressAreaListBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetAddressAreaListBean;

public class BeanGetAddressAreaList extends BeanBase<GetAddressAreaListBean> {
    public  Object area;
    @Override
    public String myAddr() {
        return GetData.GetAreaList;
    }

    @Override
    public TypeReference<BaseBean<GetAddressAreaListBean>> myTypeReference() {
        // The anonymous subclass keeps the generic argument visible to fastjson at runtime.
        return new TypeReference<BaseBean<GetAddressAreaListBean>>() {
        };
    }
}
