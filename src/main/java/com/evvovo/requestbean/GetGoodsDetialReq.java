/*
 * Carries the goods-detail request: public fields hold goodsid, userid and the picture size,
 * myAddr names GetData.GetGoodsDetial, and myTypeReference gives the
 * BaseBeanObjectRsp<GetGoodsDetialRsp> reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanObjectRsp;
import com.evvovo.responbean.GetGoodsDetialRsp;

public class GetGoodsDetialReq extends BaseBeanObjectReq<GetGoodsDetialRsp>{
	public Object goodsid;
	public Object userid;
	public Object picheight;
	public Object picwidth;
	@Override
	public TypeReference<BaseBeanObjectRsp<GetGoodsDetialRsp>> myTypeReference() {
		// The empty braces create an anonymous subclass, which lets fastjson read the full generic
		// reply type despite erasure.
		return new TypeReference<BaseBeanObjectRsp<GetGoodsDetialRsp>>() {
		};
	}
	@Override
	public String myAddr() {
		return GetData.GetGoodsDetial;
	}
	
	
	
	
	
}
