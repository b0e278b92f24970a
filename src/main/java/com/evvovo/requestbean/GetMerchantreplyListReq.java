/*
 * Pages comments using goodsid and merchantid to identify the goods and merchant, and pageindex
 * and pagesize to pick the page; replies are typed as GetMerchantreplyListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMerchantreplyListRsp;

/**
 * 获取用户评论列表
 */
public class GetMerchantreplyListReq extends BaseBeanReq<GetMerchantreplyListRsp>{
	public Object pageindex;
	public Object pagesize;
	public Object goodsid;
	public Object merchantid;
	@Override
	public TypeReference<BaseBeanRsp<GetMerchantreplyListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetMerchantreplyListRsp>>(){};}
	/**
	 * The address comes from GetData.GetMerchantreplyList.
	 */
	@Override
	public String myAddr() {
		return GetData.GetMerchantreplyList;
	}
	}
