/*
 * Paged coupon request: a preset int siteid, userid, pageindex and pagesize are held, myAddr
 * returns GetOnlineshopData.GetOnlineshopCoupon, and the reply parses as
 * BaseBeanRsp<GetOnlineshopCoupon>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopCoupon;

public class BeanGetOnlineshopCoupon extends BaseBeanReq<GetOnlineshopCoupon> {
    /**
     * Because siteid is a primitive, it cannot be cleared to null; it can only be given another
     * number.
     */
    public int siteid =10003;
    public Object userid;
    public Object pageindex;
    public Object pagesize;
    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopCoupon>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopCoupon>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopCoupon;
    }
}
