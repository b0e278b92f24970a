/*
 * Holds search, type, paging and member values for the call named by GetData.GetSourceList, parsed
 * as BaseBean of GetSourceListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetSourceListBean;

public class BeanGetSourceList extends BeanBase<GetSourceListBean> {



    /**  关键字 */
    public Object searchkey ;

    /**      类型(0-全部，1-竞技比赛，2-活动, 3-积分商城) */
    public Object sourcetype ;

    /**  当前页 */
    public Object pageIndex;

    /**    每页数量 */
    public Object pageSize;
    
    /**  会员ID */
    public Object userid;


    @Override
    public String myAddr() {
        // Every call returns the same shared constant, so the address never depends on field
        // values.
        return GetData.GetSourceList;
    }

    @Override
    public TypeReference<BaseBean<GetSourceListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetSourceListBean>>() {
        }     ;
    }
}
