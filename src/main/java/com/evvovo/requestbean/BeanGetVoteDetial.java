/*
 * Holds user id, picture size and vote id for the call named by GetData.GetVoteDetial, parsed as
 * BaseBean of GetVoteDetialBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetVoteDetialBean;

public class BeanGetVoteDetial extends BeanBase <GetVoteDetialBean> {


    /** 用户ID */
    public Object userid;

    /**   图片宽度 */
    public Object picwidth;

    /**  图片高度 */
    public Object picheight;

    /**  投票ID */
    public Object voteid;

    @Override
    public String myAddr() {
        return GetData.GetVoteDetial;
    }

    @Override
    public TypeReference<BaseBean<GetVoteDetialBean>> myTypeReference() {
        // BeanGetVoteDetial2 uses a different reply type, GetVoteDetialBean2, so the two beans are
        // not interchangeable.
        return new TypeReference<BaseBean<GetVoteDetialBean>>() {
        };
    }
}
