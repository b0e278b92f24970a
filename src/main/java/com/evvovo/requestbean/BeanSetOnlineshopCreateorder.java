/*
 * Order-creation request for the online shop that carries site, user, address, contact, notes,
 * gold, order type, red-packet and coupon values plus a products value. It targets
 * GetOnlineshopData.SetOnlineshopCreateorder and reads the reply as BaseBeanRsp of
 * SetOnlineshopCreateorder.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOnlineshopCreateorder;

public class BeanSetOnlineshopCreateorder extends BaseBeanReq<SetOnlineshopCreateorder> {
	/** 	站点Id 10003*/
	public Object siteid=10003;
	/** 用户Id*/
	public Object userid;
	/** 用户地址编号*/
	public Object addressid;
	/** 用户身份证号*/
	public Object receiveidnumber;
	/** 用户手机号*/
	public Object usermobile;
	/** 用户联系人姓名*/
	public Object realname;
	/** 订单的备注信息*/
	public Object notes;
	/** 使用金币*/
	public Object useglod;
	/** 咕币类型*/
	public Object glodtype;
	/** 订单类型*/
	public Object ordertype;
	/** 红包记录ID*/
	public Object myrpid;
	/** 用户优惠券编号*/
	public Object ucid;
	/**
	 * Declared as Object, so whatever the caller stores here, product instances or anything else,
	 * is not checked by the compiler.
	 */
	public Object products;

	/**
	 * Groups the per-item values productid, quetity and skuid; nothing in this class creates or
	 * fills one.
	 */
	public static class product{
		/** 商品ID*/
		public Object productid;
		/** 商品数量*/
		public Object quetity;
		/** 商品Skuid*/
		public Object skuid;
	}

	public BeanSetOnlineshopCreateorder() {}
	@Override
	public String myAddr()
	{
		return GetOnlineshopData.SetOnlineshopCreateorder;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetOnlineshopCreateorder>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SetOnlineshopCreateorder>>() {};
	}
}
