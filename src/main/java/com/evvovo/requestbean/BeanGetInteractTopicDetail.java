/*
 * Wraps a single topic id for the call named by GetData.GetInteractTopicDetail, whose reply parses
 * into BaseBean of GetInteractTopicDetail.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractTopicDetail;

public class BeanGetInteractTopicDetail  extends BeanBase<GetInteractTopicDetail> {


    /**  话题ID */
    public Object id;    
    

    @Override
    public String myAddr() {
        return GetData.GetInteractTopicDetail;
    }

    @Override
    public TypeReference<BaseBean<GetInteractTopicDetail>> myTypeReference() {
        // Its type argument matches the one this class passes to BeanBase.
        return new TypeReference<BaseBean<GetInteractTopicDetail>>() {
        };
    }
}
