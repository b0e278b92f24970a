package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsClasslistBean;

/**
 * Has no fields of its own. Only the address and reply type are supplied.
 */
public class BeanGetInstitutionsClasslist extends BeanBase<GetInstitutionsClasslistBean> {


    @Override
    public String myAddr() {
        return "get.institutions.classlist";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsClasslistBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsClasslistBean>>(){};
    }
}
