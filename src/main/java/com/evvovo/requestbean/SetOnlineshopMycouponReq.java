/*
 * Request bean with userid and couponcode plus a preset siteid, read back as StateSuccessRsp from
 * GetOnlineshopData.SetOnlineshopMycoupon.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetOnlineshopMycouponReq extends BaseBeanReq<StateSuccessRsp>{
    public Object userid;
    /**
     * Unlike the Object fields, this is a primitive int, so it is never null and stays 10003
     * unless reassigned.
     */
    public int siteid=10003;
    public Object couponcode;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopMycoupon;
    }
}
