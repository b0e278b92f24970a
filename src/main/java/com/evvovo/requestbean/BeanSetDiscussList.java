/*
 * Posts a discussion comment, with the user, name, text and the album, news and head ids, to
 * GetData.SetDiscussList, and parses the reply as SetDiscussListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscussListBean;

public class BeanSetDiscussList extends BaseBeanReq<SetDiscussListBean> {
	/**
	 * Every instance starts with the value "Android" until a caller replaces it.
	 */
	public Object source="Android";
	public Object userid;
	public Object albumid;
	public Object newsid;
	public Object headid;
	public Object comment;
	public Object username;
	
	@Override
	public String myAddr() {
		return GetData.SetDiscussList;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetDiscussListBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetDiscussListBean>>() {
		};
	}

}
