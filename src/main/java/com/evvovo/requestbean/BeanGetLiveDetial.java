/*
 * Holds a live id and user id for the call named by GetData.GetLiveDetial and types its reply as
 * BaseBean of GetLiveDetialBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetLiveDetialBean;

public class BeanGetLiveDetial extends BeanBase<GetLiveDetialBean> {

    /**
     * Left null unless the caller assigns it.
     */
    public Object liveid;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.GetLiveDetial;
    }

    @Override
    public TypeReference<BaseBean<GetLiveDetialBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetLiveDetialBean>>() {
        };
    }

}
