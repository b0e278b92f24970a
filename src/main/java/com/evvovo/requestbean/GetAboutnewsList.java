/*
 * Related-news list request: a news id, a row count and the wanted picture size go with the
 * GetAboutnewsList endpoint, and the reply is read as BaseBeanRsp of GetNewsListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNewsListRsp;

/**
 * 获取相关资讯列表
 */
public class GetAboutnewsList extends BaseBeanReq<GetNewsListRsp> {
	/**
	 * 请求关联信息Id
	 */
	public Object newsid;
	/**	每页显示记录	*/
	public Object rowsnumber;
	/**	请求图片高度	*/
	public Object picheight;
	/**	请求图片宽度	*/
	public Object picwidth;

	/**
	 * No constructor is declared, so the default one leaves all four fields null.
	 */
	@Override
	public String myAddr()
	{
		return GetData.GetAboutnewsList;
	}

	@Override
	public TypeReference<BaseBeanRsp<GetNewsListRsp>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<GetNewsListRsp>>() {};
	}
}
