/*
 * Prize list grouped under one merchant name. The awardlist entries are an inner, non-static
 * class, so each entry holds a reference to its enclosing GetWinner and is serialized along with
 * it.
 */
package com.evvovo.responbean;

import java.io.Serializable;
import java.util.ArrayList;

//我的奖品列表
public class GetWinner implements Serializable {
	private static final long serialVersionUID = 1L;
	public String MerchantName;
    public ArrayList<awardlist> awardlist;
    public class awardlist implements Serializable {
        public String username;
        public int userid;
        public int winnerid;
        public String winnertype;
        public String winningtime;
        public String winnernumber;
        public String grade;
        public String Photo;
    }
}
