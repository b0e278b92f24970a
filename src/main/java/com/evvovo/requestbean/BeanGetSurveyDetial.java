/*
 * Holds theme, news and user ids for the call named by GetData.GetSurveyDetial, parsed as BaseBean
 * of GetSurveyDetialBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetSurveyDetialBean;

public class BeanGetSurveyDetial extends BeanBase<GetSurveyDetialBean> {


    /**  调查ID */
    public Object themeid;

    /**    新闻ID */
    public Object newsid;

    /**    用户ID */
    public Object userid;

    @Override
    public String myAddr() {
        // BeanGetVoteDetial2 uses GetData.GetSurveydetial, a separate constant whose name differs
        // only in letter case.
        return GetData.GetSurveyDetial;
    }

    @Override
    public TypeReference<BaseBean<GetSurveyDetialBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetSurveyDetialBean>>() {
        };
    }
}
