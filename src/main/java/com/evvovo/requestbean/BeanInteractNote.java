/*
 * Names its call through GetData.GetInteractNote and builds a matching TypeReference for the reply
 * each time it is asked.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractNoteRsp;

/**
 * Single-field request on notetype. The reply parses into GetInteractNoteRsp.
 */
public class BeanInteractNote  extends BeanBase<GetInteractNoteRsp> {


    /**
     * The only field, null until a caller sets it.
     */
    public Object notetype  ;

    @Override
    public String myAddr() {
        return GetData.GetInteractNote;
    }

    @Override
    public TypeReference<BaseBean<GetInteractNoteRsp>> myTypeReference() {
        return new TypeReference<BaseBean<GetInteractNoteRsp>>() {
        }     ;
    }
}
