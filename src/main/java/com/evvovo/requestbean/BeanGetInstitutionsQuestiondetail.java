/*
 * Request with a single questionid field, sent to a literal service name, with the reply typed as
 * BaseBean<GetInstitutionsQuestiondetailBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsQuestiondetailBean;

public class BeanGetInstitutionsQuestiondetail extends BeanBase<GetInstitutionsQuestiondetailBean>{
    public Object questionid ;

    @Override
    public String myAddr() {
        return "get.institutions.questiondetail";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsQuestiondetailBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsQuestiondetailBean>>(){};
    }
}
