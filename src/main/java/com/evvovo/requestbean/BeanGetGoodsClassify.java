/*
 * Goods-class request whose address comes from GetOnlineshopData rather than GetData; it holds
 * headid plus a picture height and width, and the reply parses as BaseBeanRsp<GetGoodsClassify>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsClassify;

public class BeanGetGoodsClassify extends BaseBeanReq<GetGoodsClassify> {
    public Object headid;
    public Object picheight;
    public Object picwidth;

    @Override
    public TypeReference<BaseBeanRsp<GetGoodsClassify>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetGoodsClassify>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsClass;
    }
}
