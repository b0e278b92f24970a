/*
 * Holds parameters for the call named by GetData.GetInteractList, whose reply is typed as BaseBean
 * of GetInteractListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetInteractListBean;

public class BeanGetInteractList extends BeanBase<GetInteractListBean> {



    public Object topicid;

    public Object userid;

    /**   关键字 */
    public Object searchkey;

    public Object sourcetype;

    /**  当前页 */
    public Object pageIndex;

    /**    每页数量 */
    public Object pageSize;

    /**
     * Starts as a boxed Integer 0 rather than null, as picheight does too.
     */
    public Object picwidth=0;

    public Object picheight=0;


    @Override
    public String myAddr() {
        return GetData.GetInteractList;
    }

    @Override
    public TypeReference<BaseBean<GetInteractListBean>> myTypeReference() {
        // The anonymous subclass keeps GetInteractListBean inside BaseBean visible to fastjson at
        // runtime.
        return new TypeReference<BaseBean<GetInteractListBean>>() {
        }     ;
    }
}
