/*
 * Hot-search list request: topnum, type, paging and orderkey are held, myAddr returns
 * GetData.GetHotsearchList, and the reply parses as BaseBeanRsp<GetHotSearchListBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetHotSearchListBean;

public class BeanGetHotSearchList extends BaseBeanReq<GetHotSearchListBean> {
    //*****参数*****
    //0 – 全部
    public Object topnum;
    public Object type;
    /**
     * Here the paging fields are camel-case pageIndex and pageSize, while some other requests use
     * lower-case pageindex and pagesize.
     */
    public Object pageIndex;
    public Object pageSize;
    public Object orderkey;

    @Override
    public TypeReference<BaseBeanRsp<GetHotSearchListBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetHotSearchListBean>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetHotsearchList;
    }
}
