package com.evvovo.responbean;

import java.io.Serializable;

/**表示插件返回数据
 */
public class GetPlugListRsp  implements Serializable  {

	/**图标**/
	public String icon;
	/**标题**/
	public String title;
	/***0 不显示 1显示**/
	public int isshowhead;
	/**跳转第三方地址**/
	public String jumpurl;
	
}
