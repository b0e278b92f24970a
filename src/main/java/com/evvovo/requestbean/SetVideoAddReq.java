package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetVideoAddRsq;

/**
 * The reply type is SetVideoAddRsq, and it must match the type used in myTypeReference.
 */
public class SetVideoAddReq extends BaseBeanReq<SetVideoAddRsq>{
    public Object videoname;

    @Override
    public h<BaseBeanRsp<SetVideoAddRsq>> myTypeReference() {
        return new h<BaseBeanRsp<SetVideoAddRsq>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetVideoAdd;
    }
}
