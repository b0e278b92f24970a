/*
 * Holds a shop's review list plus its averages as a serializable record. The list field carries
 * the individual reviews, and avg carries the summary score and total.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺评价
 */
public class GetMerchantreplyListRsp  implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<list> list;
	public avg avg;
	/**
	 * A non-static inner class, so each instance needs an enclosing GetMerchantreplyListRsp. Each
	 * review holds separate int sub-scores beside the total.
	 */
	public class list   implements Serializable {
		public String username;
		public String goodsname;
		public int totalfen;
		public int environmentfen;
		public int tastefen;
		public String comment;
		public int userid;
		public int serverfen;
		public String portrait;
		public int showname;
		public String commenttime;
		public int commentid;
		public String imglist;
		public int parkingfen;
	}
	/**
	 * totalfen is a float so that averages keep their fraction, while total stays an int count.
	 */
	public class avg implements Serializable {
		public float totalfen;
		public int total;
	}
}
