package com.evvovo.requestbean;

/** 商铺审核 */
public class BeanSetShopCheck {
	/*** 商铺id */
	public Object merchantid;
	/** 将图片上传到文件服务器后的文件地址（多个文件路径以“;”） */
	public Object checkimages;
}
