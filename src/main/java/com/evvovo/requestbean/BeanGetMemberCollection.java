/*
 * Holds member id, collection type, paging and a source id for the call "get.member.collection",
 * parsed as BaseBean of GetMemberCollectionBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMemberCollectionBean;

public class BeanGetMemberCollection extends BeanBase<GetMemberCollectionBean> {


    /**  会员ID */
    public Object userid;

    /**  收藏类型 */
    public Object collectiontype;

    /**    分页索引 */
    public Object pageindex;

    /**    分页数量 */
    public Object pagesize;

    /**
     * Declared as Object like the others, so any boxed number or string can be assigned; it starts
     * null.
     */
    public Object sourceid;


    @Override
    public String myAddr() {
        return "get.member.collection";
    }

    @Override
    public TypeReference<BaseBean<GetMemberCollectionBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetMemberCollectionBean>>() {
        };
    }
}
