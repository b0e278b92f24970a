/*
 * Password-reset request carrying a mobile number, a new password and a code; myAddr picks the
 * GetData.SetMemberRepwd endpoint and myTypeReference types the reply as BaseBeanRsp of
 * SetMemberResetPW.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberResetPW;

/**
 * 重置密码
 */
public class BeanSetMemberRepwd extends BaseBeanReq<SetMemberResetPW>
{
    public Object mobile;
    public Object newpwd;
    /**
     * Preset to Android, so every instance carries the source tag without the caller setting it.
     */
    public Object source = "Android";//	请求源标识
    public Object code;
    @Override
    public String myAddr()
    {
        return GetData.SetMemberRepwd;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetMemberResetPW>> myTypeReference()
    {
        return new TypeReference<BaseBeanRsp<SetMemberResetPW>>() {};
    }
}
