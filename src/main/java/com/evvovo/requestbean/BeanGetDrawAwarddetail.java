/*
 * Request with a single awardid, bound to GetData.GetDrawAwarddetail, with the reply typed as
 * BaseBean<GetDrawAwarddetail>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawAwarddetail;

public class BeanGetDrawAwarddetail extends BeanBase<GetDrawAwarddetail> {
    public Object awardid ;
    @Override
    public String myAddr() {
        return GetData.GetDrawAwarddetail;
    }

    @Override
    public TypeReference<BaseBean<GetDrawAwarddetail>> myTypeReference() {
        return new TypeReference<BaseBean<GetDrawAwarddetail>>(){};
    }
}
