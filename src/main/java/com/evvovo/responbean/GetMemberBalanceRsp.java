/*
 * Holds a member's fund balance as a single int from the balance response.
 */
package com.evvovo.responbean;

/**
 * 我的资金1
 */
public class GetMemberBalanceRsp {
	public int funds;// 资金余额（注意转成float类型，除以100）
}
