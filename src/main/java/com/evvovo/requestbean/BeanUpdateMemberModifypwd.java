/*
 * Password-change request carrying the old and new password for a user; myAddr returns
 * GetData.SetMemberModifypwd and the reply payload is SmsSendcodeRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

/**
 * 修改密码
 */
public class BeanUpdateMemberModifypwd extends BaseBeanReq<SmsSendcodeRsp>
{

    public Object userid;
    public Object oldpwd;
    public Object newpwd;
    /**
     * Preset to Android, so the source tag is filled without caller action.
     */
    public Object source = "Android";//	请求源标识

    @Override
    public String myAddr()
    {
        return GetData.SetMemberModifypwd;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference()
    {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {};
    }
}
