/*
 * Gathers the fields of a user address: province, city and county with their ids, street address,
 * postal code, receiver, phone, default flag and uid. All are untyped public Objects left null
 * until set. The request is bound to GetData.SetUseraddressAdd, and the reply is typed as
 * BaseBean<GetUserAddressAddBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetUserAddressAddBean;

public class BeanGetAddressAdd extends BeanBase<GetUserAddressAddBean>{
    public Object province ;
    public Object countyid ;
    public Object address ;
    public Object postalcode ;
    public Object provinceid ;
    public Object city ;
    public Object county ;
    public Object cityid ;
    public Object receivename ;
    public Object mobilephone ;
    public Object isDefault ;
    public Object uid ;
    @Override
    public String myAddr() {
        return GetData.SetUseraddressAdd;
    }

    @Override
    public TypeReference<BaseBean<GetUserAddressAddBean>> myTypeReference() {
        // The trailing {} makes an anonymous subclass, so the full generic type survives erasure
        // for fastjson to read; each call builds a new token.
        return new TypeReference<BaseBean<GetUserAddressAddBean>>(){};
    }
}
