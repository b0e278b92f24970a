/*
 * Same fields and reply type as BeanGetInstitutionsSubscribe, but names the call
 * "get.media.subscribe"; all four fields start null.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsSubscribeBean;

public class BeanGetMediaSubscribe extends BeanBase<GetInstitutionsSubscribeBean> {

    public Object topnum;
    public Object userid;
    public Object picwidth;
    public Object picheight;


    @Override
    public String myAddr() {
        return "get.media.subscribe";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsSubscribeBean>> myTypeReference() {
        // Returns a fresh anonymous TypeReference on each call; nothing is cached.
        return new TypeReference<BaseBean<GetInstitutionsSubscribeBean>>() {
        }     ;
    }
}
