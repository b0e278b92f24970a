/*
 * Ad list request with site, ad column and user ids, typed as GetNewsadListRsp and addressed
 * through GetAdData rather than GetData.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetAdData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNewsadListRsp;

/**
 *获取广告列表接口
 */
public class GetNewsadListReq extends BaseBeanReq<GetNewsadListRsp>{
	/**
	 * siteid is preset to 10003; the other two fields stay null until set.
	 */
	public Object siteid = 10003;  //媒体id
	public Object adcolumnid;          //栏目id
	public Object userid;  //用户id
	@Override
	public TypeReference<BaseBeanRsp<GetNewsadListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetNewsadListRsp>>(){};}
	@Override
	public String myAddr() {
		return GetAdData.GetNewsadList;
	}
}
