/*
 * Request with no parameters: myAddr returns GetData.GetContactUs, and the type token makes the
 * reply parse as BaseBeanRsp<GetContactUs>, so an instance carries no state.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetContactUs;

public class BeanGetContactUs extends BaseBeanReq<GetContactUs>{
    @Override
    public TypeReference<BaseBeanRsp<GetContactUs>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetContactUs>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetContactUs;
    }
}
