package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractDetialBean;

/**
 * Distinct from BeanGetInteractDetails: it has a different reply type and address, and no picture
 * size fields.
 */
public class BeanGetInteractDetial extends BaseBeanReq<GetInteractDetialBean> {
    public Object sourceid;
    public Object userid;

    @Override
    public h<BaseBeanRsp<GetInteractDetialBean>> myTypeReference() {
        return new h<BaseBeanRsp<GetInteractDetialBean>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetInteractDetialList;
    }
}
