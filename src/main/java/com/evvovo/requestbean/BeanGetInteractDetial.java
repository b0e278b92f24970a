/*
 * Holds sourceid and userid; myAddr returns GetData.SetInteractDetialList, and the reply is parsed
 * as BaseBeanRsp<GetInteractDetialBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractDetialBean;

public class BeanGetInteractDetial extends BaseBeanReq<GetInteractDetialBean> {
    public Object sourceid;
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<GetInteractDetialBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetInteractDetialBean>>() {};
    }

    @Override
    public String myAddr() {
        // The returned constant is the Set-named one, not a Get-named one.
        return GetData.SetInteractDetialList;
    }
}
