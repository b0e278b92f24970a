/*
 * Holds an info id, user id and picture size for the call "get.media.infodetail", reusing the
 * detail reply type GetInstitutionsInfodetailBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsInfodetailBean;

public class BeanGetMediaInfodetail extends BeanBase<GetInstitutionsInfodetailBean> {

    /**
     * ID
     */
    public Object infoid;

    /**    用户ID */
    public Object userid;


    /**
     * Picture width and height start null here, unlike the zero defaults in BeanGetInteractList.
     */
    public Object picwidth;


    public Object picheight;


    @Override
    public String myAddr() {
        return "get.media.infodetail";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsInfodetailBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsInfodetailBean>>() {
        };
    }
}
