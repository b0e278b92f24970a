/*
 * Deletes one comment by user id and comment id through GetData.SetDiscussDel, sharing the
 * SetDiscussListBean reply type with BeanSetDiscussList.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscussListBean;

public class BeanSetDiscussDel extends BaseBeanReq<SetDiscussListBean> {
	public Object userid;
	public Object commentid;
	
	@Override
	public String myAddr() {
		return GetData.SetDiscussDel;
	}

	@Override
	public TypeReference<BaseBeanRsp<SetDiscussListBean>> myTypeReference() {
		return new TypeReference<BaseBeanRsp<SetDiscussListBean>>() {
		};
	}

}
