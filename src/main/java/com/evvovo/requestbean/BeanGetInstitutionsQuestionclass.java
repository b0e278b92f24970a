/*
 * Request with no fields of its own, defined by its literal address and its
 * BaseBean<GetInstitutionsQuestionclassRsp> reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsQuestionclassRsp;

public class BeanGetInstitutionsQuestionclass extends BeanBase<GetInstitutionsQuestionclassRsp> {


    @Override
    public String myAddr() {
        return "get.institutions.questionclass";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsQuestionclassRsp>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsQuestionclassRsp>>(){};
    }
}
