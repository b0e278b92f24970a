package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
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
    public h<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference() {
        return new h<BaseBeanRsp<SetMemberLoginRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetMemberLogin;
    }
}
