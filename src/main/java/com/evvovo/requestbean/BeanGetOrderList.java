/*
 * Holds user, order, merchant, type, state, paging, date range and picture size values for the
 * call "get.order.list", parsed as BaseBean of GetOrderListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetOrderListRsp;

public class BeanGetOrderList extends BeanBase<GetOrderListRsp> {

    /**  用户ID */
    public Object userid;

    /** 订单ID */
    public Object orderid;
    
    /** 商家ID */
    public Object merchantid;

    /**     订单类型(0-全部   1-交行    2-普通    3-结账    4-拼团)*/
    public Object ordertype;

    /**    订单状态(0-待付款 1-待发货  2-已发货 3-待评价 4-退款中 5-已退款  6-已取消 ) */
    public Object orderstate;
    
    /** 页码 */
    public Object pageIndex;

    /** 数量 */
    public Object pageSize;

    /**开始日期 */
    public Object begintime;

    /**结束日期 */
    public Object endtime;

    public Object picwidth;

    public Object picheight;

    /**
     * Unlike the GetData-based beans, the call name here is a literal string.
     */
    @Override
    public String myAddr() {
        return "get.order.list";
    }

    @Override
    public TypeReference<BaseBean<GetOrderListRsp>> myTypeReference() {
        // The anonymous subclass fixes GetOrderListRsp as the reply type fastjson builds.
        return new TypeReference<BaseBean<GetOrderListRsp>>() {
        }
                ;
    }
}
