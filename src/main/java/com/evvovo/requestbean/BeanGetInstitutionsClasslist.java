/*
 * Request with no fields of its own, so only its literal address and its
 * BaseBean<GetInstitutionsClasslistRsp> reply type define it.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsClasslistRsp;

public class BeanGetInstitutionsClasslist extends BeanBase<GetInstitutionsClasslistRsp> {


    @Override
    public String myAddr() {
        return "get.institutions.classlist";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsClasslistRsp>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsClasslistRsp>>(){};
    }
}
