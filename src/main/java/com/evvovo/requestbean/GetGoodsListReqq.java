/*
 * Holds a second goods-list request with pagesize, pageindex, place, shopid and goodstype; it
 * targets GetData.GetGoldGoodsList and expects a BaseBeanRsp<GetGoodsListRspp> reply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsListRspp;

public class GetGoodsListReqq extends BaseBeanReq<GetGoodsListRspp> {
	public Object pagesize;
	public Object pageindex;
	public Object place;
	public Object shopid;
	public Object goodstype;
	@Override
	public TypeReference<BaseBeanRsp<GetGoodsListRspp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetGoodsListRspp>>() {
		};
	}
	@Override
	public String myAddr() {
		// This address differs from the GetGoodsList one used by GetGoodsListReq.
		return GetData.GetGoldGoodsList;
	}
	
	
	
	
}
