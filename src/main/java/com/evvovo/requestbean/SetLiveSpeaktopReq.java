/*
 * Request bean carrying liveid and speakid, read back as StateSuccessRsp and sent to the address
 * in GetData.SetLiveSspeaktop.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetLiveSpeaktopReq extends BaseBeanReq<StateSuccessRsp>{
    public Object liveid;
    public Object speakid;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // The {} makes an anonymous subclass so fastjson can see the nested generic type.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetLiveSspeaktop;
    }
}
