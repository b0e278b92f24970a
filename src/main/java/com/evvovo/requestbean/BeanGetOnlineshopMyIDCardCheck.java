/*
 * ID card check request for an order: an int siteid preset to 10003, plus userid and ordersid;
 * myAddr returns GetOnlineshopData.GetOnlineshopMyIDCardCheck, and the reply parses as
 * BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyIDCardCheckRsp;

public class BeanGetOnlineshopMyIDCardCheck extends BaseBeanReq<GetOnlineshopMyIDCardCheckRsp> {
    /**
     * Since siteid is an int, it is always a number and never null, unlike the Object ids beside
     * it.
     */
    public int siteid =10003;//站点ID	是	数字
    public Object userid;//	会员ID	
    public Object ordersid;//	订单ID

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMyIDCardCheck;
    }
}
