/*
 * ID card check request that pairs a user id with a real name and an ID number and targets the
 * SetOnlineshopMyIDCardCheck endpoint.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOnlineshopMyIDCardCheck;

public class BeanSetOnlineshopMyIDCardCheck extends BaseBeanReq<SetOnlineshopMyIDCardCheck> {
	/** 站点id */
	public int siteid=10003;
		/** 用户id*/
	public Object userid;
	/** 真实姓名*/
	public Object realname;
	/** 身份证号码*/
	public Object IdCard;



	/**
	 * Unlike the Object siteid in the other shop requests, siteid here is an int, so it can never
	 * be null and starts at 10003.
	 */
	public BeanSetOnlineshopMyIDCardCheck() {}
	@Override
	public String myAddr()
	{
		return GetOnlineshopData.SetOnlineshopMyIDCardCheck;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetOnlineshopMyIDCardCheck>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SetOnlineshopMyIDCardCheck>>() {};
	}
}
