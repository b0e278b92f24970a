/*
 * Request bean with goodsid, userid, paycode, remark, usermobile and number, read back as
 * GetOrderCreatRsp from GetData.SetOrderCreate.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOrderCreatRsp;

public class SetOrderCreateReq extends BaseBeanReq<GetOrderCreatRsp>{
    public Object goodsid;
    public Object userid;
    public Object paycode;
    public Object remark;
    public Object usermobile;
    public Object number;

    @Override
    public TypeReference<BaseBeanRsp<GetOrderCreatRsp>> myTypeReference() {
        // An anonymous subclass pins the generic reply type so fastjson can build
        // GetOrderCreatRsp.
        return new TypeReference<BaseBeanRsp<GetOrderCreatRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetOrderCreate;
    }
}
