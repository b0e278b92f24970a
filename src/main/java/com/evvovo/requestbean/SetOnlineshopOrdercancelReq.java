/*
 * Request bean with userid and orderid, sent to GetOnlineshopData.SetOnlineshopOrdercancel; the
 * reply is read as StateSuccessRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetOnlineshopOrdercancelReq extends BaseBeanReq<StateSuccessRsp>{
    public Object userid;
    public Object orderid;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // Subclassing TypeReference anonymously preserves the nested generic reply type for
        // fastjson.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopOrdercancel;
    }
}
