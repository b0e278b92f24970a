/*
 * Holds a user id and theme id for the call named by GetData.GetSurveydetial, parsed as BaseBean
 * of GetVoteDetialBean2.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetVoteDetialBean2;

public class BeanGetVoteDetial2  extends BeanBase<GetVoteDetialBean2> {


    /** 用户ID */
    public Object userid;


    /**   调查ID */
    public Object themeid;


    @Override
    public String myAddr() {
        // Despite the class name, the address is a survey constant, not a vote one.
        return GetData.GetSurveydetial;
    }

    @Override
    public TypeReference<BaseBean<GetVoteDetialBean2>> myTypeReference() {
        return new TypeReference<BaseBean<GetVoteDetialBean2>>() {
        };
    }
}
