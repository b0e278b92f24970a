/*
 * Request bean whose reply is read as StateSuccessRsp, wrapped in BaseBeanRsp, and whose address
 * is the GetData.SetLiveSpeak constant.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetLiveSpeakReq extends BaseBeanReq<StateSuccessRsp>{
    public Object liveid;
    public Object userid;
    public Object headid;
    public Object content;
    public Object videoimg;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // The empty anonymous subclass keeps the full generic type at runtime, which fastjson
        // needs to read the nested reply.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetLiveSpeak;
    }
}
