package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetClueClassidRsp;

/**
 * Carries no fields, so the request consists only of its address and reply type.
 */
public class BeanGetClueClassidReq extends BaseBeanReq<GetClueClassidRsp> {

    @Override
    public h<BaseBeanRsp<GetClueClassidRsp>> myTypeReference() {
        return new h<BaseBeanRsp<GetClueClassidRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetClueClassid;
    }
}
