/*
 * Holds user, column, name, recommended flag, paging and picture size values for the call
 * "get.media.list", parsed as BaseBean of GetInstitutionsListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInstitutionsListBean;

public class BeanGetMediaList extends BeanBase<GetInstitutionsListBean> {

    /**  用户ID */
    public Object userid;

    /** 栏目ID */
    public Object cid;

    /**    名称 */
    public Object name;

    /**    是否是推荐媒体 */
    public Object isrecommd;

    /**    分页索引 */
    public Object pageindex;

    /**    分页数量 */
    public Object pagesize;

    public Object picwidth;

    public Object picheight;


    @Override
    public String myAddr() {
        // The call name is a literal rather than a GetData constant, so changing it means editing
        // this string.
        return "get.media.list";
    }

    @Override
    public TypeReference<BaseBean<GetInstitutionsListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetInstitutionsListBean>>() {
        }     ;
    }
}
