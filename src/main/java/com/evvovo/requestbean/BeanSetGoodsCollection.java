/*
 * Adds one goods item to a user's collection through GetOnlineshopData.SetGoodsColletion, with the
 * reply parsed as SetGoodsCollection.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetGoodsCollection;

/**
 * 添加商品到收藏夹
 * 
 */
public class BeanSetGoodsCollection extends BaseBeanReq<SetGoodsCollection>{
	/**
	 * Unlike most shop requests here, siteid has no 10003 default and stays null until set.
	 */
	public Object siteid;
	public Object userid;
	public Object goodsid;
	@Override
	public String myAddr() {
		return GetOnlineshopData.SetGoodsColletion;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetGoodsCollection>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetGoodsCollection>>() {
		};
	}

}
