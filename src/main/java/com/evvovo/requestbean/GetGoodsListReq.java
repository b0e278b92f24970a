/*
 * Carries a goods-list request with paging, search, location, sort and column fields; myAddr
 * returns GetData.GetGoodsList and myTypeReference gives the BaseBeanRsp<GetGoodsListRsp> reply
 * type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsListRsp;

public class GetGoodsListReq extends BaseBeanReq<GetGoodsListRsp>{
	public Object place;
	public Object merchantid;
	public Object ordertype;
	public Object area;
	public Object searchkey;
	public Object searchlimit;
	public Object lat;
	public Object lng;
	public Object pageIndex;
	public Object goodtype;
	public Object  pageSize;
	/**
	 * Unlike the other fields, which start null, picwidth and picheight start as autoboxed Integer
	 * 0, so they hold a value even when the caller never sets them.
	 */
	public Object picwidth = 0;
	public Object picheight = 0;
	public Object coulmntype;
	
	
	@Override
	public TypeReference<BaseBeanRsp<GetGoodsListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetGoodsListRsp>>() {
		};
	}
	
	@Override
	public String myAddr() {
		return GetData.GetGoodsList;
	}
	
	
	
	
	
}
