/*
 * Request bean with orderid and userid, addressed by GetData.SetOrderDelete and read back as
 * SmsSendcodeRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

public class SetOrderDeleteReq extends BaseBeanReq<SmsSendcodeRsp>{
    public Object orderid;
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // Anonymous subclass so the generic reply type reaches fastjson.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetOrderDelete;
    }
}
