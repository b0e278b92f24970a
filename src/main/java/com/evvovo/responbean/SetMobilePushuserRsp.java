/*
 * Carries no fields; it only stands for a reply whose content is not read.
 */
package com.evvovo.responbean;

public class SetMobilePushuserRsp{

	public SetMobilePushuserRsp() {
		super();
	}
}
