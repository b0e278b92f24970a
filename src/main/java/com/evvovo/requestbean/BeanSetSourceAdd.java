/*
 * Submits a user's tip with title, type, body, image paths and contact details to SetSourceAdd;
 * the reply reuses SmsSendcodeRsp as its payload type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SmsSendcodeRsp;

/**
 * 说明：用户提交线索
 */
public class BeanSetSourceAdd extends BaseBeanReq<SmsSendcodeRsp> {
	/** 用户id*/
	public Object userid;
	/** 线索标题/爆料主题*/
	public Object title;
	/** 爆料类型*/
	public Object classid;
	/** 内容简介*/
	public Object bodys;
	/** 附加图片路径*/
	public Object images;
	/**	联系人姓名*/
	public Object realname;
	/**	联系人电话*/
	public Object mobile;
	/**
	 * Unlike the Object fields above, source is a String preset to Android, so every instance
	 * carries that tag unless it is overwritten.
	 */
	public String source = "Android";//	请求源标识

	public BeanSetSourceAdd() {}
	@Override
	public String myAddr()
	{
		return GetData.SetSourceAdd;
	}

	@Override
	public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference()
	{
		return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {};
	}
}
