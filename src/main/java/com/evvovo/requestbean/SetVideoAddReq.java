/*
 * Request bean with a single videoname field, read back as SetVideoAddRsq from
 * GetData.SetVideoAdd.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetVideoAddRsq;

public class SetVideoAddReq extends BaseBeanReq<SetVideoAddRsq>{
    public Object videoname;

    @Override
    public TypeReference<BaseBeanRsp<SetVideoAddRsq>> myTypeReference() {
        // The anonymous subclass captures the nested generic type for fastjson.
        return new TypeReference<BaseBeanRsp<SetVideoAddRsq>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetVideoAdd;
    }
}
