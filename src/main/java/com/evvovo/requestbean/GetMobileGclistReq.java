/*
 * Square list request carrying only a page index and size; replies are typed as GetMobileGclistRsp
 * and the address is GetData.GetMobileGclist.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMobileGclistRsp;

/**
 *广场接口
 */
public class GetMobileGclistReq extends BaseBeanReq<GetMobileGclistRsp>{
	/**
	 * Named pageIndex and pageSize with capitals, unlike the lowercase pageindex used in several
	 * other requests.
	 */
	public Object pageIndex;       //页索引
	public Object pageSize;         //页尺寸
	@Override
	public TypeReference<BaseBeanRsp<GetMobileGclistRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetMobileGclistRsp>>(){};
	}

	@Override
	public String myAddr() {
		return GetData.GetMobileGclist;
	}
}
