package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;

/**
 * Registration reads its reply as SetMemberLoginRsp, the same type login uses, so a change to that
 * class affects both requests.
 */
public class SetMemberRegisterReq extends BaseBeanReq<SetMemberLoginRsp>{
    public Object mobile;
    public Object code;
    public Object password;
    public Object referralcode;
    public Object source="Android";

    @Override
    public h<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference() {
        return new h<BaseBeanRsp<SetMemberLoginRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetMemberRegister;
    }
}
