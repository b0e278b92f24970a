/*
 * Serializable entry for one winner, shared by points and cash red packets; every value except
 * winnertype is kept as a string.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**中奖者实体，通用积分讲和红包接收实体
 */
public class GetWinnerRsp implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String userid;
	public String winnerid;
	public String username;
	public int winnertype;//0是积分红包：1是现金红包
	public String userheadimg;
	public String winningtime;
	public String winnernumber; //红包金额
	

}
