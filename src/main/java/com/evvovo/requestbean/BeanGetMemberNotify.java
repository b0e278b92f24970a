/*
 * Paged request holding userid, pageIndex and pageSize; myAddr returns GetData.GetMemberNotify and
 * the reply parses as BaseBeanRsp<GetMemberNotify>, whose name is this class's name without the
 * Bean prefix.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberNotify;

public class BeanGetMemberNotify extends BaseBeanReq<GetMemberNotify> {
    //***参数
    public Object userid;
    public Object pageIndex;
    public Object pageSize;

    @Override
    public TypeReference<BaseBeanRsp<GetMemberNotify>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberNotify>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetMemberNotify;
    }
}
