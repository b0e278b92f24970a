package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;

/**
 *  更新用户收藏
 */
public class BeanUpdateMemberCollection extends BaseBeanReq<String> {
	/** 用户id*/
	public Object userid;
	/** 收藏的内容编号*/
	public Object connectid;
	/** 收藏类型*/
	public Object connecttype;

	public BeanUpdateMemberCollection() {}
	@Override
	public String myAddr()
	{
		return GetData.UpdateMemberCollection;
	}

	/**
	 * Response data is typed as a bare String, so no response bean exists for this call.
	 */
	@Override
	public TypeReference<BaseBeanRsp<String>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<String>>() {};
	}
}
