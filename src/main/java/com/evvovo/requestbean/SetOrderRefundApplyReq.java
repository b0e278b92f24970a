/*
 * Request bean with five Object fields, read back as SetOrderRefundApplyRsp from
 * GetData.setOrderRefundApply, written in lower camel case unlike the other GetData constants
 * here.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOrderRefundApplyRsp;

public class SetOrderRefundApplyReq extends BaseBeanReq<SetOrderRefundApplyRsp>{
    public Object uid;     //申请人编号
    /**
     * orderId is camel-cased, while the other beans here use all-lowercase names such as orderid.
     */
    public Object orderId;  //订单编号
    public  Object admin; //项目方用户编号


    public Object money;  //退款商品金额
    public Object appremark;  //申请原因






    @Override
    public TypeReference<BaseBeanRsp<SetOrderRefundApplyRsp>> myTypeReference() {
        // Anonymous subclass keeps the generic reply type for fastjson.
        return new TypeReference<BaseBeanRsp<SetOrderRefundApplyRsp>>() {
        };
    }


    @Override
    public String myAddr() {
        return GetData.setOrderRefundApply;
    }
}
