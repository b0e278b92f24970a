/*
 * Full shop address record: province, city and county each travel as an id plus a name, alongside
 * the street address, phone, receiver name and default flag. It targets
 * SetOnlineshopMyaddressdetail and parses the reply as BaseBeanRsp of
 * SetOnlineshopMyaddressdetail.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOnlineshopMyaddressdetail;

public class BeanSetOnlineshopMyaddressdetail extends BaseBeanReq<SetOnlineshopMyaddressdetail> {
	/** 站点id  10003*/
	public Object siteid=10003;
	/**	:用户id*/
	public Object userid;
	/**	地址ID*/
	public Object addressid;
	/**	省份ID*/
	public Object provinceid;
	/**	省份名称*/
	public Object province;
	/**	市ID*/
	public Object cityid;
	/**	市名称*/
	public Object city;
	/**	县ID*/
	public Object countyid;
	/**	县名称*/
	public Object county;
	/**	详细地址*/
	public Object address;
	/**	手机号*/
	public Object mobilephone;
	/**收货人姓名*/
	public Object receivename;
	/**是否默认地址*/
	public Object isdefault;




	/**
	 * Every field but siteid starts null, so a caller that fills only some of them leaves the rest
	 * null in the request object.
	 */
	public BeanSetOnlineshopMyaddressdetail() {}
	@Override
	public String myAddr()
	{
		return GetOnlineshopData.SetOnlineshopMyaddressdetail;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetOnlineshopMyaddressdetail>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SetOnlineshopMyaddressdetail>>() {};
	}
}
