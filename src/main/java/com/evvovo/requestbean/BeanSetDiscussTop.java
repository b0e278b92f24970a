/*
 * Sends the user, comment id and flag to GetData.SetDiscussTop and parses the reply as
 * SetDiscussTopBean; flag has no default and stays null unless assigned.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscussTopBean;

public class BeanSetDiscussTop extends BaseBeanReq<SetDiscussTopBean> {
	public Object userid;
	public Object commentid;
	public Object flag;
	@Override
	public String myAddr() {
		return GetData.SetDiscussTop;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetDiscussTopBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetDiscussTopBean>>() {
		};
	}

}
