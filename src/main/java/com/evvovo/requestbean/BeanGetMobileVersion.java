/*
 * Version request with one preset parameter; myAddr returns GetData.GetMobileVersion, and the
 * reply parses as BaseBeanRsp<GetMobileVersion>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMobileVersion;

public class BeanGetMobileVersion extends BaseBeanReq<GetMobileVersion> {
    /**
     * The literal 2 is autoboxed to Integer, and a caller may overwrite it with any value.
     */
    public Object mobiletype =2;

    @Override
    public TypeReference<BaseBeanRsp<GetMobileVersion>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMobileVersion>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetMobileVersion;
    }
}
