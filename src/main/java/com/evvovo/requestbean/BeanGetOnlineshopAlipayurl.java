/*
 * Online-shop payment address request holding siteid, userid, ordersid and total_fee; myAddr
 * returns GetOnlineshopData.GetOnlineshopAlipayurl and the reply parses as
 * BaseBeanRsp<GetOnlineshopAlipayurl>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopAlipayurl;

public class BeanGetOnlineshopAlipayurl extends BaseBeanReq<GetOnlineshopAlipayurl> {
    /**
     * Declared int, so siteid can never be null, and it stays 10003 unless reassigned.
     */
    public int siteid = 10003;//	站点ID	是	数字
    public Object userid;//	会员ID 
    public Object ordersid;//	订单ID 
    public Object total_fee;//	订单金额

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopAlipayurl;
    }
}
