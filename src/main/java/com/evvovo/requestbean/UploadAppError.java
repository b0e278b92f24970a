/*
 * Request bean for reporting an app error. Its public fields carry the payload, myAddr returns the
 * GetData.UploadAppError endpoint constant, and myTypeReference gives the generic response type.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;

public class UploadAppError extends BaseBeanReq<String> {
    /**
     * 用户手机sn码
     */
    public Object sn;
    /**
     * 设备来源：（安卓 1；苹果 2）
     */
    public Object source;
    public Object reason;
    /**
     * 错误类型
     */
    public Object rtype;

    @Override
    public String myAddr() {
        return GetData.UploadAppError;
    }

    @Override
    public TypeReference<BaseBeanRsp<String>> myTypeReference() {
        // The anonymous subclass keeps BaseBeanRsp<String> past type erasure, so fastjson can
        // parse the reply with its type argument.
        return new TypeReference<BaseBeanRsp<String>>() {
        };
    }


}
