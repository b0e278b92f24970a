/*
 * Paged request with six untyped fields: institution, user, checked and recommended flags, page
 * size and page index. All start null. It uses a literal address, and the reply is typed as
 * BaseBean<GetInstitutionsQuestionlistBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsQuestionlistBean;

public class BeanGetInstitutionsQuestionlist extends BeanBase<GetInstitutionsQuestionlistBean>{
    public Object institutionid ;
    public Object userid ;
    public Object ischecked ;
    public Object isrecommend ;
    public Object pagesize ;
    public Object pageindex ;

    @Override
    public String myAddr() {
        return "get.institutions.questionlist";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsQuestionlistBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsQuestionlistBean>>(){};
    }
}
