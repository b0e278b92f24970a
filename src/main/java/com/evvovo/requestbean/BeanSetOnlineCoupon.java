/*
 * Coupon request built on a GetOnlineshopData endpoint rather than GetData, with the reply parsed
 * as BaseBeanRsp of SetOnlineshopCoupon.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOnlineshopCoupon;

public class BeanSetOnlineCoupon extends BaseBeanReq<SetOnlineshopCoupon> {
	/** 用户id*/
	public Object userid;
	/** 站点id 10003*/
	public Object siteid=10003;
	/** 优惠券ID*/
	public Object couponid;

	/**
	 * Leaves userid and couponid null; only siteid starts filled, with 10003 boxed as an Integer
	 * into the Object field.
	 */
	public BeanSetOnlineCoupon() {}
	@Override
	public String myAddr()
	{
		return GetOnlineshopData.SetOnlineshopCoupon;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetOnlineshopCoupon>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SetOnlineshopCoupon>>() {};
	}
}
