/*
 * Carries search, paging, sort and recommended-only values for the call named by
 * GetData.GetInteractTopiclist, parsed as BaseBean of GetInteractTopiclist.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractTopiclist;

public class BeanGetInteractTopiclist extends BeanBase<GetInteractTopiclist> {



    /**   关键字 */
    public Object searchkey;

    /**  当前页 */
    public Object pageIndex;

    /**    每页数量 */
    public Object pageSize;

    /** 0：默认排序（创建时间降序）；1：回复数量降序（默认）；2：阅读数量降序    */
    public Object orderkey;

    /** 是否推荐（默认：0；    1：是；0：否）     */
    public Object ishot;


    @Override
    public String myAddr() {
        // The address comes from the shared GetData constants rather than a literal string, as in
        // the institutions and media beans.
        return GetData.GetInteractTopiclist;
    }

    @Override
    public TypeReference<BaseBean<GetInteractTopiclist>> myTypeReference() {
        return new TypeReference<BaseBean<GetInteractTopiclist>>() {
        }     ;
    }
}
