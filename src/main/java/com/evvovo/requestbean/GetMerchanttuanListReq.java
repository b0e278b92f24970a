/*
 * Carries merchant, goods, column type, top-count, place and picture-size parameters for the
 * group-buy list, with the reply typed as GetMerchanttuanListRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMerchanttuanListRsp;

/**
 * 获取所有团购列表
 */
public class GetMerchanttuanListReq extends BaseBeanReq<GetMerchanttuanListRsp> {
	public Object merchantid; //商户id
	/**
	 * Defaults to -1 instead of null when callers leave it unset.
	 */
	public Object place = -1; //位置
	public Object coulmntype; //类型
	public Object topnum;  //获取前几个
	public Object goodsid;  //商品id
	/**
	 * Both picture sizes start at 0, not null.
	 */
	public Object picwidth = 0;    //图片宽度
	public Object picheight = 0;   //图片高度

	@Override
	public TypeReference<BaseBeanRsp<GetMerchanttuanListRsp>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<GetMerchanttuanListRsp>>(){};
	}

	@Override
	public String myAddr() {
		return GetData.getMerchantTuanList;
	}
}
