/*
 * Interaction detail request holding the picture preview size, a user id and a source id; myAddr
 * returns GetData.GetInteractDetails and the reply parses as BaseBeanRsp<GetInteractDetails>, a
 * type distinct from GetInteractDetialBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInteractDetails;

public class BeanGetInteractDetails extends BaseBeanReq<GetInteractDetails> {

    public Object picwidth;//	图片预览宽
    public Object picheight;//	图片预览高
    public Object userid;//	用户ID
    public Object sourceid;//	互动Id

    @Override
    public TypeReference<BaseBeanRsp<GetInteractDetails>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetInteractDetails>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetInteractDetails;
    }
}
