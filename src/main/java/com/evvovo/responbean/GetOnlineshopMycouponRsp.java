package com.evvovo.responbean;

import java.io.Serializable;

/**我的优惠券列表
 */
public class GetOnlineshopMycouponRsp implements Serializable {

	/**
	 * Kept fixed so Java serialization still accepts older data after compatible field additions.
	 * Changing it makes older streams unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/** int 劵id **/
	public int ucid;
	/** Float 价值（元） **/
	public float couponprices;
	/** Float 使用门槛（大于 ） **/
	public float uselimit;
	/** Float 使用状态 0未使用 1已使用 2到期 3未领取 **/
	public float state;
	/** String 序列号 **/
	public String couponcode;
	/** String 有效期开始（格式：YYYY-mm-dd） **/
	public String begintime;
	/** String 有效期结束（格式：YYYY-mm-dd） **/
	public String endtime;
	/** String 产品分类（示例：装修通用劵） **/
	public String productclass;
	/** String 状态描述（如：已使用||未使用 都返回） **/
	public String stateinfo;
}
