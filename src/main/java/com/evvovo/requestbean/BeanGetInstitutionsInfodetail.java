/*
 * Request with infoid, userid and picture size fields, sent to a literal service name, with the
 * reply typed as BaseBean<GetInstitutionsInfodetailBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsInfodetailBean;

public class BeanGetInstitutionsInfodetail extends BeanBase<GetInstitutionsInfodetailBean>{
    public Object infoid ;
    public Object userid ;
    public Object picwidth ;
    public Object picheight ;

    @Override
    public String myAddr() {
        return "get.institutions.infodetail";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsInfodetailBean>> myTypeReference() {
        // The anonymous subclass keeps the generic argument for fastjson.
        return new TypeReference<BaseBean<GetInstitutionsInfodetailBean>>(){};
    }
}
