/*
 * Holds the same eight order fields as BeanGetCrowdAlipayurlReq, and only the address
 * (GetData.GetCrowdWxpayurl) and the reply type differ; the two classes share no code, so each
 * must be edited on its own.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopWxpayurl;

public class BeanGetCrowdWxpayurlReq extends BaseBeanReq<GetOnlineshopWxpayurl> {
    public Object userid;//会员id
    public Object ordersid;//订单号
    public Object total_fee;//总价钱
    public Object addessid;//地址id
    public Object count;//数量
    public Object crowdtype;//商品分类
    public Object crowdid;//商品id
    public Object usernote;//用户备注

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>> myTypeReference() {
        // The reply type is an online-shop response class even though the address is a GetData
        // constant.
        return new TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetCrowdWxpayurl;
    }
}
