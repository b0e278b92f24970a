/*
 * Request bean with no fields of its own; it only supplies SquareCoulmnlistRsp as reply type and
 * GetData.SquareCoulmnlist as address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SquareCoulmnlistRsp;

public class SquareCoulmnlistReq extends BaseBeanReq<SquareCoulmnlistRsp>{
    @Override
    public TypeReference<BaseBeanRsp<SquareCoulmnlistRsp>> myTypeReference() {
        // Anonymous subclass so fastjson can see the generic reply type.
        return new TypeReference<BaseBeanRsp<SquareCoulmnlistRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SquareCoulmnlist;
    }
}
