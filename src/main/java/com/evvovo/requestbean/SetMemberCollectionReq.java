/*
 * Request bean with userid, newsid and albumid, read back as SmsSendcodeRsp from
 * GetData.SetMemberCollection.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

public class SetMemberCollectionReq extends BaseBeanReq<SmsSendcodeRsp>{
    public Object userid;
    public Object newsid;
    /**
     * Defaults to the string "Android" on every instance, so callers need not set it, though they
     * may overwrite it.
     */
    public Object source="Android";
    public Object albumid;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetMemberCollection;
    }
}
