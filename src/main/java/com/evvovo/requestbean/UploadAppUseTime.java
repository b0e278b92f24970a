/*
 * Request bean that reports one app usage session, with the start and end times held as strings.
 * It pairs the GetData.UploadAppUseTime endpoint with a reply parsed as BaseBeanRsp of String
 * items.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;

/**
 * Title: app使用时间
 */
public class UploadAppUseTime extends BaseBeanReq<String> {
    /**
     * 用户手机sn码
     */
    public Object sn;
    /**
     * 设备来源：（安卓 1；苹果 2）
     */
    public Object source;
    /**
     * 用户id（没登录传0）
     */
    public Object userid;
    /**
     * app启动时间
     */
    public String begintime;
    /**
     * 结束时间
     */
    public String endtime;

    @Override
    public String myAddr() {
        return GetData.UploadAppUseTime;
    }

    @Override
    public TypeReference<BaseBeanRsp<String>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<String>>() {
        };
    }


}
