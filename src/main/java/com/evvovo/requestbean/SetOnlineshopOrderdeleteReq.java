/*
 * Request bean with userid and orderid, sent to GetOnlineshopData.SetOnlineshopOrderdelete; the
 * reply is read as StateSuccessRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.StateSuccessRsp;

public class SetOnlineshopOrderdeleteReq extends BaseBeanReq<StateSuccessRsp>{
    public Object userid;
    public Object orderid;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // The anonymous subclass keeps BaseBeanRsp<StateSuccessRsp> available at runtime for
        // fastjson.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopOrderdelete;
    }
}
