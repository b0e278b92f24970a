/*
 * Merchant detail request with user and merchant ids and picture sizes; replies parse into
 * GetMerchantDetialRsp from the GetData.GetMerchantDetial address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMerchantDetialRsp;

/*
 *获取商户详细信息
 */
public class GetMerchatDetialReq extends BaseBeanReq<GetMerchantDetialRsp>{
	public Object userid;

	public Object merchantid;
	/**
	 * picwidth and picheight default to 0, while the ids stay null until set.
	 */
	public Object picwidth=0;
	public Object picheight=0;
	@Override
	public TypeReference<BaseBeanRsp<GetMerchantDetialRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetMerchantDetialRsp>>(){};}
	@Override
	public String myAddr() {
		return GetData.GetMerchantDetial;
	}}
