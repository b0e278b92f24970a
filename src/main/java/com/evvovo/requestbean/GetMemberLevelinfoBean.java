/*
 * Declares no fields of its own, so the role and level lookup carries only inherited state; its
 * reply is typed as GetRoleMsg under GetData.GetMemberLevelinfo.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetRoleMsg;

/**
 * 获取用户角色等信息
 */
public class GetMemberLevelinfoBean extends BaseBeanReq<GetRoleMsg>{
	@Override
	public TypeReference<BaseBeanRsp<GetRoleMsg>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetRoleMsg>>(){};
	}
	@Override
	public String myAddr() {
		return GetData.GetMemberLevelinfo;
	}
}
