/*
 * Carries the same address fields as the add request plus uaid, which identifies the record. It is
 * bound to GetData.UpdateUseraddressAdd. The reply type, BaseBean<GetUserAddressAddBean>, is
 * shared with the add and delete requests, so the same handling code can read all three.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetUserAddressAddBean;

public class BeanGetAddressChange extends BeanBase<GetUserAddressAddBean> {
    public Object uaid;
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
        return GetData.UpdateUseraddressAdd;
    }

    @Override
    public TypeReference<BaseBean<GetUserAddressAddBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetUserAddressAddBean>>() {
        };
    }
}
