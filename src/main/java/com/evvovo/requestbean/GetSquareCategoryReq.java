/*
 * Asks for the category list of one square column; mobilecolumnid selects the column, for example
 * 2 for publishing resources, and the reply is parsed as GetSquareCategoryRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetSquareCategoryRsp;

/**
 * 广场发布信息栏目类别
 */
public class GetSquareCategoryReq extends BaseBeanReq<GetSquareCategoryRsp> {
	// 移动端栏目标志类别： 1发布需求、2发布资源、3寻找同伴、4发布活动
	public Object mobilecolumnid;

	@Override
	public TypeReference<BaseBeanRsp<GetSquareCategoryRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetSquareCategoryRsp>>() {
		};
	}

	@Override
	public String myAddr() {
		return GetData.GetSquareCategory;
	}
}
