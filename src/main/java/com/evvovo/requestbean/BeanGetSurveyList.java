/*
 * Holds only a page index and size for the call named by GetData.GetSurveylist, parsed as BaseBean
 * of GetSurveyListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetSurveyListBean;

public class BeanGetSurveyList extends BeanBase<GetSurveyListBean> {

    /**   当前页 */
    public Object pageIndex;

    /**    每页数量 */
    public Object pageSize;

    @Override
    public String myAddr() {
        // Apart from paging, this bean carries no values.
        return GetData.GetSurveylist;
    }

    @Override
    public TypeReference<BaseBean<GetSurveyListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetSurveyListBean>>() {
        }     ;
    }
}
