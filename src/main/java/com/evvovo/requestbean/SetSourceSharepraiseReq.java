package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetSourceSharepraiseReq extends BaseBeanReq<StateSuccessRsp>{
    public Object showid;
    public Object userid;

    @Override
    public h<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new h<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        // The address constant is ShowPraiseAdd, not named after this class, so search for that
        // name when tracing.
        return GetData.ShowPraiseAdd;
    }
}
