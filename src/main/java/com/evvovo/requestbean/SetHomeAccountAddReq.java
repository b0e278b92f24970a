/*
 * Request, keyed only by userid, to obtain a bubble; the reply is parsed as SetHomeAccountAddRsp
 * from the GetData.SetHomeaccountAdd address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetHomeAccountAddRsp;

/**
 * 获得气泡
 */
public class SetHomeAccountAddReq extends BaseBeanReq<SetHomeAccountAddRsp> {
    public Object userid; // 用户id

    @Override
    public TypeReference<BaseBeanRsp<SetHomeAccountAddRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetHomeAccountAddRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetHomeaccountAdd;
    }

}
