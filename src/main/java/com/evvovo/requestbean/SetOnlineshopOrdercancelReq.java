package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * Has the same userid and orderid pair as the delete and confirm requests. Only the
 * GetOnlineshopData address differs.
 */
public class SetOnlineshopOrdercancelReq extends BaseBeanReq<StateSuccessRsp>{
    public Object userid;
    public Object orderid;

    @Override
    public h<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new h<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopOrdercancel;
    }
}
