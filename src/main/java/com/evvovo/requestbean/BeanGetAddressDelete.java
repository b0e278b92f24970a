/*
 * Request carrying only uaid, bound to GetData.SetUseraddressList. Its reply is typed as
 * BaseBean<GetUserAddressAddBean>, the same type the add and change requests use.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetUserAddressAddBean;

public class BeanGetAddressDelete extends BeanBase<GetUserAddressAddBean> {
    public Object uaid;
    @Override
    public String myAddr() {
        return GetData.SetUseraddressList;
    }

    @Override
    public TypeReference<BaseBean<GetUserAddressAddBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetUserAddressAddBean>>() {
        };
    }
}
