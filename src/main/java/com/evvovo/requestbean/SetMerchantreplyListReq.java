/*
 * Request bean of twelve Object fields whose reply body is read as a plain String from the address
 * GetData.SetMerchantRepley.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;

public class SetMerchantreplyListReq extends BaseBeanReq<String>{
    public Object orderid;
    public Object merchantid;
    public Object goodsid;
    public Object userid;
    public Object showname;
    public Object environmentfen;
    public Object serverfen;
    public Object totalfen;
    public Object comment;
    public Object imglist;
    public Object tastefen;
    public Object parkingfen;

    @Override
    public TypeReference<BaseBeanRsp<String>> myTypeReference() {
        // This anonymous subclass captures BaseBeanRsp<String>, so fastjson deserializes the
        // payload to a String rather than an object.
        return new TypeReference<BaseBeanRsp<String>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.SetMerchantRepley;
    }
}
