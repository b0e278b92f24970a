/*
 * Requests the detail of one red packet for a user, giving the endpoint constant and the fastjson
 * reply type, BaseBeanRsp of GetOnlineshopRedpacketdetail.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopRedpacketdetail;

public class BeanGetOnlineshopRedpacketdetail extends BaseBeanReq<GetOnlineshopRedpacketdetail>{
	public Object rpid;
	public Object userid;
	/**
	 * Starts at 10003 on every instance.
	 */
	public int siteid=10003;
	@Override
	public String myAddr() {
		return GetOnlineshopData.GetOnlineshopRedpacketdetail;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetOnlineshopRedpacketdetail>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetOnlineshopRedpacketdetail>>() {
		};
	}

}
