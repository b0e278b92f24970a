/*
 * Request bean with one catid field whose reply body is a list, read as
 * ArrayList<GetNewsPictureRsp>, from GetData.GetNewsPicture.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetNewsPictureRsp;

import java.util.ArrayList;

public class SquareFindBannerListReq extends BaseBeanReq<ArrayList<GetNewsPictureRsp>>{
    public Object catid;

    @Override
    public TypeReference<BaseBeanRsp<ArrayList<GetNewsPictureRsp>>> myTypeReference() {
        // The doubly nested generic needs this anonymous subclass so fastjson builds
        // GetNewsPictureRsp elements instead of JSONObject ones.
        return new TypeReference<BaseBeanRsp<ArrayList<GetNewsPictureRsp>>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetNewsPicture;
    }
}
