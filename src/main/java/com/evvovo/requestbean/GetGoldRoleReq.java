/*
 * Fieldless request that only names the GetGoldRole endpoint and types the reply as BaseBeanRsp of
 * GetRoleMsg.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetRoleMsg;

public class GetGoldRoleReq extends BaseBeanReq<GetRoleMsg> {


	@Override
	public String myAddr()
	{
		return GetData.GetGoldRole;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetRoleMsg>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<GetRoleMsg>>() {};
	}
}
