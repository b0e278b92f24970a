/*
 * Request with no parameters: myAddr returns GetData.GetClueClassid and the type token makes the
 * reply parse as BaseBeanRsp<GetClueClassidRsp>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetClueClassidRsp;

public class BeanGetClueClassidReq extends BaseBeanReq<GetClueClassidRsp> {

    @Override
    public TypeReference<BaseBeanRsp<GetClueClassidRsp>> myTypeReference() {
        // A new token is built on every call, and nothing is cached.
        return new TypeReference<BaseBeanRsp<GetClueClassidRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetClueClassid;
    }
}
