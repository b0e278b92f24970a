package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetContactUs;

/**
 * Has no parameters. Only the address and the GetContactUs reply type identify it.
 */
public class BeanGetContactUs extends BaseBeanReq<GetContactUs>{
    @Override
    public h<BaseBeanRsp<GetContactUs>> myTypeReference() {
        return new h<BaseBeanRsp<GetContactUs>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetContactUs;
    }
}
