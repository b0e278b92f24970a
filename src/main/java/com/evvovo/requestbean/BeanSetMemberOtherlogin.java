package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberLoginBean;
import com.evvovo.responbean.SetMemberLoginRsp;

import java.io.Serializable;

/**
 * Declares Serializable itself; since every field is Object, serializing works only when the
 * values assigned to them are serializable too.
 */
public class BeanSetMemberOtherlogin extends BaseBeanReq<SetMemberLoginRsp> implements Serializable
{
    public Object openid;//外部openid
    public Object icon;//头像
    public Object realname;//用户昵称
    public Object app;//第三方来源标识
    public BeanSetMemberOtherlogin() {}

    @Override
    public String myAddr()
    {
        return GetData.SetMemberOtherlogin;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TypeReference<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference()
    {
        // The trailing {} makes an anonymous subclass, so the full generic type survives erasure.
        // Read as SetMemberLoginBean, the type App keeps the user in, so that the user keeps every
        // field the reply gives (isMastersGuest ...).
        return (TypeReference) new TypeReference<BaseBeanRsp<SetMemberLoginBean>>() {};
    }
}
