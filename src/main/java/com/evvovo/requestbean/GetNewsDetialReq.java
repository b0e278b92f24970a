/*
 * News detail request keyed by newsid and userid, with the reply read as GetNewsDetialRsp from
 * GetData.GetNewssDetial.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNewsDetialRsp;

/**
 *获取新闻详情接口
 */
public class GetNewsDetialReq extends BaseBeanReq<GetNewsDetialRsp>{
	public Object newsid;
	/**
	 * source is preset to the string "android", so callers need not fill it.
	 */
	public Object source = "android";
	public Object userid;
	@Override
	public TypeReference<BaseBeanRsp<GetNewsDetialRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetNewsDetialRsp>>(){};}

	@Override
	public String myAddr() {
		return GetData.GetNewssDetial;
	}
}
