/*
 * Holds a member id and paging values for the call named by GetData.GetUseraddressList, parsed as
 * BaseBean of GetUserAddressListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetUserAddressListBean;

public class BeanGetUserAddressList extends BeanBase<GetUserAddressListBean> {

    /** 会员ID */
    public Object userid;


    /**  当前页 */
    public Object pageIndex;

    /**    每页数量 */
    public Object pageSize;

    @Override
    public String myAddr() {
        // The constant spells address in lowercase while the class and reply type use Address.
        return GetData.GetUseraddressList;
    }

    @Override
    public TypeReference<BaseBean<GetUserAddressListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetUserAddressListBean>>() {
        }     ;
    }
}
