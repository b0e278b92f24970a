/*
 * Request bean with five Object fields, read back as SetMemberLoginRsp from
 * GetData.SetMemberRegister.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginRsp;

public class SetMemberRegisterReq extends BaseBeanReq<SetMemberLoginRsp>{
    public Object mobile;
    public Object code;
    public Object password;
    public Object referralcode;
    public Object source="Android";

    @Override
    public TypeReference<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference() {
        // Unlike the login request, which reads its reply into SetMemberLoginBean, this reads
        // straight into SetMemberLoginRsp.
        return new TypeReference<BaseBeanRsp<SetMemberLoginRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetMemberRegister;
    }
}
