/*
 * Holds paging and picture size for the call named by GetData.GetVoteList, parsed as BaseBean of
 * GetVoteListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetVoteListBean;

public class BeanGetVoteList extends BeanBase<GetVoteListBean> {



    /**   当前页 */
    public Object pageIndex;

    /**    每页数量 */
    public Object pageSize;


    /**   图片宽度 */
    public Object picwidth;

    /**  图片高度 */
    public Object picheight;

    @Override
    public String myAddr() {
        return GetData.GetVoteList;
    }

    @Override
    public TypeReference<BaseBean<GetVoteListBean>> myTypeReference() {
        // A fresh anonymous TypeReference is built on each call; it captures GetVoteListBean
        // inside BaseBean for parsing.
        return new TypeReference<BaseBean<GetVoteListBean>>() {
        };
    }
}
