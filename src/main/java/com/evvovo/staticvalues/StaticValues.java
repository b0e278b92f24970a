/*
 * Shared display values; none are final, so any caller may reassign them.
 */
package com.evvovo.staticvalues;

/**静态变量*/
public class StaticValues {
	public static float ISHOW_SMALL_HEAD_IMG = 0.13f;//热点点赞弹出用户的头像图片缩小比率
	public static float ISHOW_BIG_IMG = 1.0f;//是否放大图片
	public static String ISHOW_NO_NAME = "游客";//匿名
}
