/*
 * Request for one vote's detail: besides voteid and userid, it passes the enlarged picture width
 * and height, and the reply is parsed as GetVoteDetialRsp from the GetData.GetVoteDetial address.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetVoteDetialRsp;

/**
 * 投票活动详情
 */
public class GetVoteDetialReq extends BaseBeanReq<GetVoteDetialRsp> {
	public Object voteid; // 投票id
	public Object picwidth; // 图片放大后的宽度
	public Object picheight; // 图片放大后的高度
	public Object userid; // 用户id

	@Override
	public TypeReference<BaseBeanRsp<GetVoteDetialRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetVoteDetialRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetVoteDetial;
	}

}
