/*
 * Request with merchantid and sn, bound to GetData.GetConponcheck.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetCouponCheckBean;

public class BeanGetCouponCheck extends BeanBase<GetCouponCheckBean> {
    public Object merchantid ;
    public Object sn ;
    @Override
    public String myAddr() {
        return GetData.GetConponcheck;
    }

    @Override
    public TypeReference<BaseBean<GetCouponCheckBean>> myTypeReference() {
        // The reply is typed as BaseBean<GetCouponCheckBean>; the anonymous subclass keeps that
        // generic argument at runtime.
        return new TypeReference<BaseBean<GetCouponCheckBean>>(){};
    }
}
