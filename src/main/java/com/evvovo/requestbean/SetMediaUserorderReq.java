/*
 * Request bean with mediaid, userid and type whose reply body is read as a plain String.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;

public class SetMediaUserorderReq extends BaseBeanReq<String>{
    public Object mediaid;
    public Object userid;
    public Object type;

    @Override
    public TypeReference<BaseBeanRsp<String>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<String>>() {
        };
    }

    @Override
    public String myAddr() {
        // Unlike the beans that take their address from GetData, this one returns a fixed string
        // literal.
        return "set.media.userorder";
    }
}
