/*
 * Request bean of six Object fields, read back as SmsSendcodeRsp from
 * GetData.UpdateMemberInformation.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

public class UpdateMemberInformationReq extends BaseBeanReq<SmsSendcodeRsp>{
    public Object nickname;
    public Object userid;
    public Object phone;
    public Object realname;
    public Object usersex;
    public Object headimage;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // An anonymous TypeReference subclass records BaseBeanRsp<SmsSendcodeRsp> so fastjson can
        // rebuild the nested generic reply.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.UpdateMemberInformation;
    }
}
