package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 我的收藏
 */
public class GetOnlineshopMycollectionRsp implements Serializable{
	private static final long serialVersionUID = 1L;
	public int goodsid;//商品编号
	public String goodsurl;//跳转链接地址
	public String freedelivery;//是否包邮
	/**
	 * 1团购 2 普通产品 3电子卡
	 */
	public int goodsType;//商品类型
	/**
	 * These are doubles, so values such as 0.1 are stored inexactly.
	 */
	public double groupPrice;//商品团购价
	public double marketPrice;//商品原价
	public String  imgurl;//商品展示图片
	/**
	 *是否预约，0未预约，1预约
	 */
	public int status;
	public String statuinfo;
	public String endtime;
	public String begintime;
	public String goodsname;//商品名称
}
