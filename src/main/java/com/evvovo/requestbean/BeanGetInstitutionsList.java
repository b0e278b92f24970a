/*
 * Paged request with eight untyped fields, ishot, cid, name, userid and picture size among them,
 * all null until set. It uses a literal address, and the reply is typed as
 * BaseBean<GetInstitutionsListBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsListBean;

public class BeanGetInstitutionsList extends BeanBase<GetInstitutionsListBean> {
    public Object ishot ;
    public Object pageindex ;
    public Object picheight ;
    public Object cid ;
    public Object name ;
    public Object pagesize ;
    public Object picwidth ;
    public Object userid ;


    @Override
    public String myAddr() {
        return "get.institutions.list";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsListBean>>(){};
    }
}
