/*
 * Holds a single info string returned as a shopping prompt.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * 购物返回提示
 */
public class GetOnlineshopInstructionsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String info;
}
