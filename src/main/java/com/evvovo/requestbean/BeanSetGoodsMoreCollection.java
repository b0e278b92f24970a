/*
 * Adds several goods at once, passed in goodsids, through GetOnlineshopData.SetGoodsMoreColletion,
 * with the reply parsed as SetGoodsMoreCollection.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetGoodsMoreCollection;

/**
 * 多个商品加入收藏夹
 */
public class BeanSetGoodsMoreCollection extends BaseBeanReq<SetGoodsMoreCollection> {
	/**
	 * Has no default value, so it is null until the caller assigns it, unlike the preset siteid of
	 * other shop requests.
	 */
	public Object siteid;
	public Object userid;
	public Object goodsids;

	@Override
	public String myAddr() {
		return GetOnlineshopData.SetGoodsMoreColletion;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetGoodsMoreCollection>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetGoodsMoreCollection>>() {
		};
	}
}
