/*
 * Request bean that sends userid, ordersid and total_fee to the GetData.WxPayuri endpoint. Unlike
 * the String-typed request beans here, its reply parses into a BaseBeanRsp of WxPayuriRsp items.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.WxPayuriRsp;

public class WxPayuriReq extends BaseBeanReq<WxPayuriRsp> {

    @Override
    public String myAddr() {
        return GetData.WxPayuri;
    }

    @Override
    public TypeReference<BaseBeanRsp<WxPayuriRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<WxPayuriRsp>>() {
        };
    }

    public Object userid;
    public Object ordersid;
    public Object total_fee;
}
