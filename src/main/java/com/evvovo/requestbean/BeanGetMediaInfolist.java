/*
 * Holds a media id, paging and picture size for the call "get.media.infolist", parsed into the
 * same GetinstitutionsInfolistBean reply as BeanGetinstitutionsInfolist.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetinstitutionsInfolistBean;

public class BeanGetMediaInfolist extends BeanBase<GetinstitutionsInfolistBean> {


    /**  ID */
    public Object mediaid;

    /**    分页索引 */
    public Object pageindex;

    /**    分页数量 */
    public Object pagesize;

    /**
     * Paging fields here are spelled pageindex and pagesize in lowercase, unlike pageIndex
     * elsewhere.
     */
    public Object picwidth;

    public Object picheight;


    @Override
    public String myAddr() {
        return "get.media.infolist";
    }

    @Override
    public TypeReference<BaseBean<GetinstitutionsInfolistBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetinstitutionsInfolistBean>>() {
        };
    }
}
