package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class UpdateMemberBalanceReq extends BaseBeanReq<StateSuccessRsp>{
    public Object userid;
    /**
     * account is an Object, so no type or sign is enforced on its value here.
     */
    public Object account;

    @Override
    public h<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new h<BaseBeanRsp<StateSuccessRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.UpdateMemberBalance;
    }
}
