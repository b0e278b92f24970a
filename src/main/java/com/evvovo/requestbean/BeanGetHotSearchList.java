package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHotSearchListBean;

public class BeanGetHotSearchList extends BaseBeanReq<GetHotSearchListBean> {
    //*****参数*****
    //0 – 全部
    public Object topnum;

    @Override
    public h<BaseBeanRsp<GetHotSearchListBean>> myTypeReference() {
        return new h<BaseBeanRsp<GetHotSearchListBean>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetHotsearchList;
    }
}
