/*
 * Refund request naming a user, an order, an amount and a note, sent to SetOnlineshopOrderrefund,
 * with the reply typed as BaseBeanRsp of SetOnlineshopOrderrefund.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetOnlineshopOrderrefund;

public class BeanSetOnlineshopOrderrefund extends BaseBeanReq<SetOnlineshopOrderrefund> {
	/** 站点Id 10003*/
	public Object siteid=10003;
	/** 用户Id*/
	public Object uid;
	/** 订单Id*/
	public Object orderid;
	/** 退款金额*/
	public Object money;
	/** 申请退款时备注*/
	public Object appremark;

	/**
	 * The user is held in uid here, not userid as in most shop requests, so callers must set that
	 * name.
	 */
	public BeanSetOnlineshopOrderrefund() {}
	@Override
	public String myAddr()
	{
		return GetOnlineshopData.SetOnlineshopOrderrefund;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetOnlineshopOrderrefund>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SetOnlineshopOrderrefund>>() {};
	}
}
