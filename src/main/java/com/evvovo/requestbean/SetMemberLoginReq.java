package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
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
    public TypeReference<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetMemberLoginRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetMemberLogin;
    }
}
