/*
 * Serializable entry with an int id and a name for one shop list category.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**商城列表
 */
public class GetShopclassListRsp implements Serializable {

	private static final long serialVersionUID = 1L;
	public int cid;
	public String cname;
}
