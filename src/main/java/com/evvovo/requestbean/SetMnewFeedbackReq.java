/*
 * Request bean of six Object fields, read back as SmsSendcodeRsp from GetData.SetMnewFeedback.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

public class SetMnewFeedbackReq extends BaseBeanReq<SmsSendcodeRsp>{
    public Object userid;
    public Object useremail;
    public Object userfeedback;
    public Object images;
    public Object clientver;
    public Object devive;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // An anonymous TypeReference subclass records BaseBeanRsp<SmsSendcodeRsp> so fastjson can
        // rebuild the nested generic reply.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetMnewFeedback;
    }
}
