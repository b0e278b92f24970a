package com.evvovo.responbean;

import java.io.Serializable;

/**我的红包列表
 */
public class GetOnlineshopMyredpacketRsp implements Serializable {

	/**
	 * Fixed, so serialized red packets stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/** int 红包id **/
	public int myrpid;
	/** int 红包面值（元）** */
	public int rpmoney;
	/** int 使用状态 0未使用 1已使用 2到期 **/
	public int state;
	/** String 有效期结束（格式：YYYY-mm-dd） **/
	public String stoptime;
	/** String 产品分类（示例：装修通用劵） **/
	public String productclass;
	/** String 状态描述（如：已使用|未使用 都返回） **/
	public String stateinfo;
}
