package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawShopDetail;

public class BeanGetDrawShopDetail extends BeanBase<GetDrawShopDetail> {
    /**
     * MerchantID is capitalised here, unlike merchantid in the coupon and goods requests.
     */
    public Object MerchantID ;

    @Override
    public String myAddr() {
        return GetData.GetDrawShopdetail;
    }

    @Override
    public TypeReference<BaseBean<GetDrawShopDetail>> myTypeReference() {
        return new TypeReference<BaseBean<GetDrawShopDetail>>(){};
    }
}
