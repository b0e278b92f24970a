/*
 * Records that a user opened an ad, sending the ad id, the user id and a source preset to
 * "Android"; the reply is parsed as StateSuccessRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

/**
 * 记录广告点阅
 */
public class SetAdreadAddReq extends BaseBeanReq<StateSuccessRsp> {
    public Object adid; // 广告id
    public Object userid; // 用户id
    /**
     * Callers may overwrite the preset before sending.
     */
    public Object source = "Android"; // 来源（参数：android、iphone）

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetAdreadAdd;
    }

}
