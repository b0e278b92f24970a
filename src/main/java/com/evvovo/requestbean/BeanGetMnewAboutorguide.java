/*
 * Holds one aboutorguide value for the call "get.mnew.aboutorguide" and types its reply as
 * BaseBean of GetMnewAboutorguideBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMnewAboutorguideBean;

public class BeanGetMnewAboutorguide extends BeanBase<GetMnewAboutorguideBean> {


    /**
     * The field name matches the last part of the call name; it starts null.
     */
    public Object aboutorguide ;
    
    @Override
    public String myAddr() {
        return "get.mnew.aboutorguide";
    }

    @Override
    public TypeReference<BaseBean<GetMnewAboutorguideBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetMnewAboutorguideBean>>() {
        }     ;
    }
}
