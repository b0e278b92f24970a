/*
 * Holds one group-buy product of a shop as a serializable record: name, ids, image and string
 * prices.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 店铺团购产品列表
 */
public class GetMerchanttuanListRsp  implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public int goodsid;
	public String img;
	public String GroupPrice;
	public String MarketPrice;
	public int classid;
}
