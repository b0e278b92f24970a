/*
 * Reward payment request linking a reward number and a bill number with payment type, amount and
 * description, bound to GetData.SetRewardPay.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetRewardPay;

/**
 *  悬赏金支付
 */
public class BeanSetRewardPay extends BaseBeanReq<SetRewardPay> {
	/** 用户id*/
	public Object userid;
	/** 悬赏金编号*/
	public Object pbid;
	/** 交易记录编号*/
	public Object billid;
	/** 支付类型**/
	public Object payment;
	/** 支付金额**/
	public Object paymoney;
	/**	备注说明*/
	public Object description;

	/**
	 * payment and paymoney are Object, so their format is whatever the caller assigns; all fields
	 * start null.
	 */
	public BeanSetRewardPay() {}
	@Override
	public String myAddr()
	{
		return GetData.SetRewardPay;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetRewardPay>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SetRewardPay>>() {};
	}
}
