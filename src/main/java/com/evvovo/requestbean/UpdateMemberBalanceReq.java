/*
 * Request bean with userid and account, read back as StateSuccessRsp from
 * GetData.UpdateMemberBalance.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class UpdateMemberBalanceReq extends BaseBeanReq<StateSuccessRsp>{
    public Object userid;
    public Object account;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // The anonymous subclass keeps the generic reply type for fastjson.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.UpdateMemberBalance;
    }
}
