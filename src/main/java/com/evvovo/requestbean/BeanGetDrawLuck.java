/*
 * Request with UUID, userid and drawid, bound to GetData.GetDrawLuck, with the reply typed as
 * BaseBean<GetDrawLuck>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawLuck;

public class BeanGetDrawLuck extends BeanBase<GetDrawLuck> {
    public Object UUID ;
    public Object userid ;
    public Object drawid ;
    @Override
    public String myAddr() {
        return GetData.GetDrawLuck;
    }

    @Override
    public TypeReference<BaseBean<GetDrawLuck>> myTypeReference() {
        return new TypeReference<BaseBean<GetDrawLuck>>(){};
    }
}
