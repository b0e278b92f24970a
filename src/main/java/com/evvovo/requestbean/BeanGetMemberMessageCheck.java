/*
 * Message check request holding userid, messagelasttime and notifylasttime; myAddr returns
 * GetData.GetMemberMessageCheck and the reply parses as BaseBeanRsp<GetMemberMessageCheckBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberMessageCheckBean;

public class BeanGetMemberMessageCheck extends BaseBeanReq<GetMemberMessageCheckBean> {
    public Object userid;//用户ID
    /**
     * Both times are Object, so their format, number or string, is whatever the caller assigns,
     * and this class converts neither.
     */
    public Object messagelasttime;
    public Object notifylasttime;

    @Override
    public TypeReference<BaseBeanRsp<GetMemberMessageCheckBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberMessageCheckBean>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetMemberMessageCheck;
    }
}
