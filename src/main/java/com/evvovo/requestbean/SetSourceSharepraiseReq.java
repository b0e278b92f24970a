/*
 * Request bean with showid and userid, read back as StateSuccessRsp; its address is
 * GetData.ShowPraiseAdd, whose name differs from the class name.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetSourceSharepraiseReq extends BaseBeanReq<StateSuccessRsp>{
    public Object showid;
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // Anonymous subclass so fastjson keeps the generic reply type.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.ShowPraiseAdd;
    }
}
