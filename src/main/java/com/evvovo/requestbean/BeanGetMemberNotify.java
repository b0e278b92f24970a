package com.evvovo.requestbean;

import com.alibaba.fastjson.h;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberNotify;

public class BeanGetMemberNotify extends BaseBeanReq<GetMemberNotify> {
    //***参数
    public Object userid;
    /**
     * Paging uses camel-case names here, unlike BeanGetMemberScorelog, which uses pageindex and
     * pagesize.
     */
    public Object pageIndex;
    public Object pageSize;

    @Override
    public h<BaseBeanRsp<GetMemberNotify>> myTypeReference() {
        return new h<BaseBeanRsp<GetMemberNotify>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetMemberNotify;
    }
}
