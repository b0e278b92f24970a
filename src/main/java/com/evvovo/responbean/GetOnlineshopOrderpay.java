package com.evvovo.responbean;

import java.io.Serializable;

/**申请兑换赠品
 */
public class GetOnlineshopOrderpay implements Serializable {

	/**
	 * Fixed, so serialized results stay readable after adding fields.
	 */
	private static final long serialVersionUID = 1L;

	/** int 执行状态 **/
	public int state;
	/** int 返回码 **/
	public int recode;
	/** String 错误 **/
	public String msg;
	/** String 是否可以兑换赠品 **/
	public String gift;
	public int userid;
}
