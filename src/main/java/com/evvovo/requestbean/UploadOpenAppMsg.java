/*
 * Request bean sent when the app opens, carrying device, location names and user id. The fields
 * are typed Object, so callers may assign either numbers or strings; myAddr and myTypeReference
 * give the endpoint and the list-of-String reply shape.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;

/**
 * Title: app打开上传
 */
public class UploadOpenAppMsg extends BaseBeanReq<String> {
    /**
     * 用户手机sn码
     */
    public Object sn;
    /**
     * 设备来源：（安卓 1；苹果 2）
     */
    public Object source;
    /**
     * 省份名字
     */
    public Object province;
    /**
     * 城市名字
     */
    public Object city;
    /**
     * 区域名字
     */
    public Object area;
    /**
     * 用户id（没登录传0）
     */
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.UploadOpenAppMsg;
    }

    @Override
    public TypeReference<BaseBeanRsp<String>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<String>>() {
        };
    }


}
