/*
 * Request bean with userid and newsid, read back as SetNewsSupportRsp from GetData.SetNewsSupport.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetNewsSupportRsp;

public class SetNewsSupportReq extends BaseBeanReq<SetNewsSupportRsp>{
    public Object userid;
    public Object newsid;
    /**
     * Starts as "Android" on every instance; set it explicitly only to send something else.
     */
    public Object source="Android";

    @Override
    public TypeReference<BaseBeanRsp<SetNewsSupportRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetNewsSupportRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetNewsSupport;
    }
}
