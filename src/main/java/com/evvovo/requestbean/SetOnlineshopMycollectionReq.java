/*
 * Request bean with userid and collectid, addressed through
 * GetOnlineshopData.SetOnlineshopMycollection and read back as StateSuccessRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetOnlineshopMycollectionReq extends BaseBeanReq<StateSuccessRsp>{
    public Object userid;
    public Object collectid;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // Capturing the type in a subclass keeps StateSuccessRsp visible to fastjson after
        // erasure.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopMycollection;
    }
}
