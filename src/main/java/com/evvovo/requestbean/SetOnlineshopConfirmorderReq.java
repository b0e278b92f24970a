/*
 * Request bean with userid and orderid whose address comes from GetOnlineshopData rather than
 * GetData; the reply is read as StateSuccessRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetOnlineshopConfirmorderReq extends BaseBeanReq<StateSuccessRsp>{
    public Object userid;
    public Object orderid;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // Anonymous subclass so fastjson sees the generic reply type.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopConfirmorder;
    }
}
