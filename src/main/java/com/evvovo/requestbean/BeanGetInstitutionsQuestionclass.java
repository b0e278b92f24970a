package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsQuestionclassBean;

/**
 * No request fields. Only the address and the reply type come from this class.
 */
public class BeanGetInstitutionsQuestionclass extends BeanBase<GetInstitutionsQuestionclassBean> {


    @Override
    public String myAddr() {
        return "get.institutions.questionclass";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsQuestionclassBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsQuestionclassBean>>(){};
    }
}
