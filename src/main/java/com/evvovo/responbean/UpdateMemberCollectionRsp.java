/*
 * Describes one network call: myAddr names the GetData.UpdateMemberCollection address and
 * myTypeReference tells fastjson to parse the reply as BaseBeanRsp wrapping SmsSendcodeRsp. The
 * three Object fields hold the values the caller sets for user id, connect id and connect type.
 */
package com.evvovo.responbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.requestbean.BaseBeanReq;

public class UpdateMemberCollectionRsp extends BaseBeanReq<SmsSendcodeRsp>{
	public UpdateMemberCollectionRsp() {
		super();
	}

	@Override
	public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
		// The anonymous subclass keeps the full generic type at runtime, which a plain class
		// literal would lose.
		return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>(){};
	}

	@Override
	public String myAddr() {
		return GetData.UpdateMemberCollection;
	}

	public Object userid;
	public Object connectid;
	public Object connecttype;
}
