/*
 * Asks for a member's available balance by userid; replies are parsed into
 * BaseBeanRsp<GetMemberBalanceRsp>, and the address comes from GetData.GetMerberBalance.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberBalanceRsp;

/**
 * 获取用户的可用余额
 */
public class GetMemberBalanceReq extends BaseBeanReq<GetMemberBalanceRsp>{
	/**
	 * The only parameter; it stays null unless the caller sets it.
	 */
	public Object userid;

	@Override
	public TypeReference<BaseBeanRsp<GetMemberBalanceRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetMemberBalanceRsp>>(){};	}

	@Override
	public String myAddr() {
		return GetData.GetMerberBalance;
	}
}
