package com.evvovo.requestbean;

/** 领取抽奖的奖品 */
public class BeanSetDrawReceive {
	/** 抽奖者ID */
	public Object winnerid;
}
