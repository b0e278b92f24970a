/*
 * Request for one course's detail by id, answered with GetVideoDetialRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetVideoDetialRsp;

/**
 * 课程详情
 */
public class GetVideoDetialReq extends BaseBeanReq<GetVideoDetialRsp> {
	/**
	 * Preset to "Android" at construction, so callers only need to set id.
	 */
	public Object source = "Android"; // 来源
	public Object id;

	@Override
	public TypeReference<BaseBeanRsp<GetVideoDetialRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetVideoDetialRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetVideoDetial;
	}
}
