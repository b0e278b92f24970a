/*
 * Request with no fields of its own, defined only by its literal address and its
 * BaseBean<GetInstitutionsFieldlistBean> reply type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsFieldlistBean;

public class BeanGetInstitutionsFieldlist extends BeanBase<GetInstitutionsFieldlistBean> {


    @Override
    public String myAddr() {
        return "get.institutions.fieldlist";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsFieldlistBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsFieldlistBean>>(){};
    }
}
