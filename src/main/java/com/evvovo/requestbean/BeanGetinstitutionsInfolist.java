/*
 * Holds institution id, recommended flag, paging and picture size for the call
 * "get.institutions.infolist", parsed as BaseBean of GetinstitutionsInfolistBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetinstitutionsInfolistBean;

public class BeanGetinstitutionsInfolist extends BeanBase<GetinstitutionsInfolistBean> {


    /**  ID */
    public Object institutionid;

    /**    是否是推荐动态 */
    public Object isrecommend;

    /**    分页索引 */
    public Object pageindex;

    /**    分页数量 */
    public Object pagesize;

    /**
     * Picture width and height start null; BeanGetMediaInfolist declares the same pair and shares
     * this reply type.
     */
    public Object picwidth;

    public Object picheight;


    @Override
    public String myAddr() {
        return "get.institutions.infolist";
    }

    @Override
    public TypeReference<BaseBean<GetinstitutionsInfolistBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetinstitutionsInfolistBean>>() {
        };
    }
}
