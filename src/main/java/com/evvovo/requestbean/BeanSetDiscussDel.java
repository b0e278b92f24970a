package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetDiscussListBean;

/**
 * The deletion reply parses into SetDiscussListBean, the same response type as BeanSetDiscussList.
 */
public class BeanSetDiscussDel extends BaseBeanReq<SetDiscussListBean> {
	public Object userid;
	public Object commentid;
	
	@Override
	public String myAddr() {
		return GetData.SetDiscussDel;
	}

	@Override
	public h<BaseBeanRsp<SetDiscussListBean>> myTypeReference() {
		return new h<BaseBeanRsp<SetDiscussListBean>>() {
		};
	}

}
