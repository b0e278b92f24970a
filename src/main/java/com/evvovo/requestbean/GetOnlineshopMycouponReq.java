/*
 * Coupon list request for one user with usestate and paging inputs; replies are typed as
 * GetOnlineshopMycouponRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMycouponRsp;

/**
 * 获取用户优惠券列表接口
 */
public class GetOnlineshopMycouponReq extends BaseBeanReq<GetOnlineshopMycouponRsp>{
	/**
	 * As an int, siteid holds 10003 unless reassigned and cannot be set to null.
	 */
	public int siteid = 10003;  //媒体id
	public Object userid;          //用户id
	public Object usestate;  //使用状态
	public Object pageindex;   //页索引
	public Object pagesize;   //页尺寸
	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopMycouponRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopMycouponRsp>>(){};}
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopMycoupon;
	}
}
