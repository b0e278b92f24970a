package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.responbean.SetMemberLoginRsp;

import java.io.Serializable;

/**
 * Serializable: any value put in these Object fields must itself be serializable, or writing the
 * instance throws NotSerializableException.
 */
public class SetMemberLoginReq extends BaseBeanReq<SetMemberLoginRsp> implements Serializable{
    public Object username;
    public Object password;
    public Object source="Android";

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TypeReference<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference() {
        // Read as SetMemberLoginBean, the type App keeps the user in, so that the user keeps every
        // field the reply gives (isMastersGuest ...).
        return (TypeReference) new TypeReference<BaseBeanRsp<SetMemberLoginBean>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetMemberLogin;
    }
}
