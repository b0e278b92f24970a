/*
 * Names the call "get.institutions.subscribe" and types its reply as BaseBean of
 * GetInstitutionsSubscribeBean; its four fields start null.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsSubscribeBean;

public class BeanGetInstitutionsSubscribe extends BeanBase<GetInstitutionsSubscribeBean> {


    public Object topnum;
    public Object userid;
    public Object picwidth;
    public Object picheight;


    @Override
    public String myAddr() {
        return "get.institutions.subscribe";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsSubscribeBean>> myTypeReference() {
        // The empty braces make an anonymous subclass, which is how fastjson's TypeReference keeps
        // the full generic type at runtime.
        return new TypeReference<BaseBean<GetInstitutionsSubscribeBean>>() {
        };
    }
}
