/*
 * Request bean with only a userid field, read back as SmsSendcodeRsp from
 * GetData.UpdateHomeaccountAdd.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

public class UpdateHomeaccountAddReq extends BaseBeanReq<SmsSendcodeRsp>{
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // The anonymous subclass preserves the nested generic type for fastjson.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.UpdateHomeaccountAdd;
    }
}
