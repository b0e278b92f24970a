/*
 * Fetches one red-packet record by user id and record id from the SetOnlineshopRedpacketdetail
 * shop endpoint.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOnlineshopRedpacketdetail;

public class BeanSetOnlineshopRedpacketdetail extends BaseBeanReq<SetOnlineshopRedpacketdetail> {
	/** 站点id*/
	public Object siteid=10003;
	/** 用户id*/
	public Object userid;
	/** 红包记录ID*/
	public Object rpid;

	public BeanSetOnlineshopRedpacketdetail() {}
	@Override
	public String myAddr()
	{
		return GetOnlineshopData.SetOnlineshopRedpacketdetail;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetOnlineshopRedpacketdetail>> myTypeReference()
	{
		// The anonymous subclass lets fastjson see SetOnlineshopRedpacketdetail inside BaseBeanRsp
		// despite erasure.
		return new TypeReference<BaseBeanRsp<SetOnlineshopRedpacketdetail>>() {};
	}
}
