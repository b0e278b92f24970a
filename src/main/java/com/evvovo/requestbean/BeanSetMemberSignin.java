/*
 * Sign-in request for one user id, tied to the SetMemberSignin endpoint, with the reply read as
 * BaseBeanRsp of SetMemberSigninBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetMemberSigninBean;

public class BeanSetMemberSignin extends BaseBeanReq<SetMemberSigninBean> {
	/** 用户id*/
	public Object userid;
	/** 请求源标识 */
	public Object source = "Android";
	public BeanSetMemberSignin() {}
	@Override
	public String myAddr()
	{
		return GetData.SetMemberSignin;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetMemberSigninBean>> myTypeReference()
	{
		// The empty anonymous body keeps the generic argument at runtime, which fastjson needs to
		// build the nested bean.
		return new TypeReference<BaseBeanRsp<SetMemberSigninBean>>() {};
	}
}
