/*
 * Request with a single parameter: it holds userid, myAddr returns GetData.GetMerberSignlog, and
 * the reply is parsed as BaseBeanRsp<GetMerberSignlog>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMerberSignlog;

public class BeanGetMerberSignlog extends BaseBeanReq<GetMerberSignlog> {
    //**参数
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<GetMerberSignlog>> myTypeReference() {
        // As in the other requests, the anonymous subclass keeps the full generic reply type
        // readable at runtime.
        return new TypeReference<BaseBeanRsp<GetMerberSignlog>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetMerberSignlog;
    }
}
