/*
 * Request with no parameters: myAddr returns GetData.GetDeliveryWay and the type token targets
 * BaseBeanRsp<GetDeliveryWayBean>, so an instance carries no state of its own.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetDeliveryWayBean;

public class BeanGetDeliveryWay extends BaseBeanReq<GetDeliveryWayBean> {
    @Override
    public TypeReference<BaseBeanRsp<GetDeliveryWayBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetDeliveryWayBean>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetDeliveryWay;
    }
}
