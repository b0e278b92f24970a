/*
 * Request bean with uid, model, keyid, sn, type and city, read back as SetMobilePushuserRsp from
 * GetData.SetMobilePushuser.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMobilePushuserRsp;

public class SetMobilePushuserReq extends BaseBeanReq<SetMobilePushuserRsp>{
    public Object uid;
    public Object model;
    public Object keyid;
    public Object sn;
    public Object type;
    public Object city;

    @Override
    public TypeReference<BaseBeanRsp<SetMobilePushuserRsp>> myTypeReference() {
        // The trailing {} creates a subclass whose generic superclass carries the full reply type
        // for fastjson.
        return new TypeReference<BaseBeanRsp<SetMobilePushuserRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetMobilePushuser;
    }
}
