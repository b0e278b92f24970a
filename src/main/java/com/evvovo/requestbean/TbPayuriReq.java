/*
 * Request bean with ordersid, userid and total_fee, read back as TbPayuriRsp from
 * GetData.TbPayuri.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.TbPayuriRsp;

public class TbPayuriReq extends BaseBeanReq<TbPayuriRsp>{
    public Object ordersid;
    public Object userid;
    public Object total_fee;

    @Override
    public TypeReference<BaseBeanRsp<TbPayuriRsp>> myTypeReference() {
        // An anonymous subclass keeps BaseBeanRsp<TbPayuriRsp> at runtime so fastjson can build
        // the typed reply.
        return new TypeReference<BaseBeanRsp<TbPayuriRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.TbPayuri;
    }
}
