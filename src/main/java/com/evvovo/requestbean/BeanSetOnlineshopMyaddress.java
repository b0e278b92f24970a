/*
 * Address request for one user and address id on the shop site; myAddr returns the
 * SetOnlineshopMyaddresslist constant, not one named after this class.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOnlineshopMyaddress;

public class BeanSetOnlineshopMyaddress extends BaseBeanReq<SetOnlineshopMyaddress> {
	/** 站点id  10003*/
	public Object siteid=10003;
	/**	:用户id*/
	public Object userid;
	/**	商城地址ID*/
	public Object addressid;


	/**
	 * addressid and userid start null until the caller sets them; siteid starts at 10003.
	 */
	public BeanSetOnlineshopMyaddress() {}
	@Override
	public String myAddr()
	{
		return GetOnlineshopData.SetOnlineshopMyaddresslist;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetOnlineshopMyaddress>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SetOnlineshopMyaddress>>() {};
	}
}
