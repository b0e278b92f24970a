/*
 * Holds five values for the call named by GetData.GetLiveSpeak, parsed as BaseBean of
 * LiveSpeakList.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.LiveSpeakList;

public class BeanGetLiveSpeak extends BeanBase<LiveSpeakList> {

    public Object liveid;
    public Object type;
    public Object pageSize;
    public Object orderby;
    /**
     * No page index field exists here, only pageSize next to this value.
     */
    public Object lastspeaktime;

    @Override
    public String myAddr() {
        return GetData.GetLiveSpeak;
    }

    @Override
    public TypeReference<BaseBean<LiveSpeakList>> myTypeReference() {
        return new TypeReference<BaseBean<LiveSpeakList>>() {
        };
    }
}
