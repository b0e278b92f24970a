package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractNoteBean;

/**
 * Single-field request on notetype. The reply parses into GetInteractNoteBean.
 */
public class BeanInteractNote  extends BeanBase<GetInteractNoteBean> {


    public Object notetype  ;

    @Override
    public String myAddr() {
        return GetData.GetInteractNote;
    }

    @Override
    public TypeReference<BaseBean<GetInteractNoteBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInteractNoteBean>>() {
        }     ;
    }
}
