/*
 * Request bean with dotype, homeid and userid, read back as SmsSendcodeRsp from
 * GetData.UpdateHomerelationAdd.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

public class UpdateHomerelationAddReq extends BaseBeanReq<SmsSendcodeRsp>{
    public Object dotype;
    public Object homeid;
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // Anonymous subclass so fastjson sees BaseBeanRsp<SmsSendcodeRsp> despite erasure.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.UpdateHomerelationAdd;
    }
}
