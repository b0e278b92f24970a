/*
 * Request for an SMS verification code: callers set the phone number and operation type, and the
 * reply is parsed as SmsSendcodeRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

/**
 * 获取验证码
 */
public class GetSmsSendcodeReq extends BaseBeanReq<SmsSendcodeRsp> {
    public String mobile; //手机号码
    /**
     * An int defaults to 0, so leaving it unset selects registration.
     */
    public int type; // 操作类型，0注册、1登录、2修改手机、3修改密码

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SmsSendcode;
    }
}
