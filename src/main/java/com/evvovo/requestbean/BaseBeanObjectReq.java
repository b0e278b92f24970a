/*
 * Abstract request contract: subclasses supply an address string and a fastjson type token that
 * describes a BaseBeanObjectRsp<T> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanObjectRsp;

public abstract class BaseBeanObjectReq<T> {
    public abstract TypeReference<BaseBeanObjectRsp<T>> myTypeReference();

    public abstract String myAddr();
}
