/*
 * Request with one DrawId field, bound to GetData.GetDrawDetail, with the reply typed as
 * BaseBean<GetDrawAwardlist>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetDrawAwardlist;

public class BeanGetDrawAwardlist extends BeanBase<GetDrawAwardlist> {
    public Object DrawId ;

    @Override
    public String myAddr() {
        return GetData.GetDrawDetail;
    }

    @Override
    public TypeReference<BaseBean<GetDrawAwardlist>> myTypeReference() {
        return new TypeReference<BaseBean<GetDrawAwardlist>>(){};
    }


}
