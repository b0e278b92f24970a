/*
 * Abstract request contract: subclasses supply an address string and a fastjson type token that
 * describes a BaseBeanRsp<T> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;

public abstract class BaseBeanReq<T> {
    public abstract TypeReference<BaseBeanRsp<T>> myTypeReference();

    public abstract String myAddr();
}
