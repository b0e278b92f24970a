package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsClassify;

/**
 * This shop request has no siteid field. The picture sizes stay null unless the caller sets them.
 */
public class BeanGetGoodsClassify extends BaseBeanReq<GetGoodsClassify> {
    public Object headid;
    public Object picheight;
    public Object picwidth;

    @Override
    public h<BaseBeanRsp<GetGoodsClassify>> myTypeReference() {
        return new h<BaseBeanRsp<GetGoodsClassify>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsClass;
    }
}
