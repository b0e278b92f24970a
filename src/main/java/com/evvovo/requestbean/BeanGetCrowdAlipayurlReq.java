/*
 * Crowd-order request: eight Object fields describe the order, myAddr returns
 * GetData.GetCrowdAlipayurl, and the reply is parsed as BaseBeanRsp<TbPayuriRsp>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.TbPayuriRsp;

public class BeanGetCrowdAlipayurlReq extends BaseBeanReq<TbPayuriRsp> {

    public Object userid;//会员id
    public Object ordersid;//订单号
    /**
     * Because total_fee is an Object, a number or a preformatted string can be assigned, and no
     * type or amount check happens in this class.
     */
    public Object total_fee;//总价钱
    public Object addessid;//地址id
    public Object count;//数量
    public Object crowdtype;//商品分类
    public Object crowdid;//商品id
    public Object usernote;//用户备注

    @Override
    public TypeReference<BaseBeanRsp<TbPayuriRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<TbPayuriRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetCrowdAlipayurl;
    }
}
