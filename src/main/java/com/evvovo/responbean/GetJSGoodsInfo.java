package com.evvovo.responbean;

/**
 * 购买商品信息
 */
public class GetJSGoodsInfo {
	public String goodsid;// 商品编号
	public String goodsname;// 商品名称
	public String attrname;
	/**
	 * Prices and quantity are Strings, so parse them before doing arithmetic.
	 */
	public String buyprice;// 购买价格
	public String pvids;
	public String quantity; // 购买数量
	public String goodsimg;// 商品缩乱图
	public String totalprice;
}
