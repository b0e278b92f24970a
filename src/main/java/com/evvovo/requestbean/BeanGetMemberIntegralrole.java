/*
 * Holds userid, isgold and uid; myAddr returns GetData.GetMemberIntegralrole and the reply is
 * parsed as BaseBeanRsp<GetMemberIntegralroleBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberIntegralroleBean;

public class BeanGetMemberIntegralrole extends BaseBeanReq<GetMemberIntegralroleBean> {
    public Object userid;//用户ID
    /**
     * Because isgold is untyped, a boolean, number or string set by the caller is kept as it is.
     */
    public Object isgold;
    public Object uid;

    @Override
    public TypeReference<BaseBeanRsp<GetMemberIntegralroleBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberIntegralroleBean>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetMemberIntegralrole;
    }
}
