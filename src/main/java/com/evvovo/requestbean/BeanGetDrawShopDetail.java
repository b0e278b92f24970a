/*
 * Request with one MerchantID field, bound to GetData.GetDrawShopdetail, with the reply typed as
 * BaseBean<GetDrawShopDetailRsp>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawShopDetailRsp;

public class BeanGetDrawShopDetail extends BeanBase<GetDrawShopDetailRsp> {
    public Object MerchantID ;

    @Override
    public String myAddr() {
        return GetData.GetDrawShopdetail;
    }

    @Override
    public TypeReference<BaseBean<GetDrawShopDetailRsp>> myTypeReference() {
        return new TypeReference<BaseBean<GetDrawShopDetailRsp>>(){};
    }
}
