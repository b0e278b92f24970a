/*
 * Despite the Rep suffix, a request bean like the others: four Object fields plus a preset source,
 * read back as SetsSourceReplyRsp from GetData.SetSourceReply.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetsSourceReplyRsp;

public class SetsSourceReplyRep extends BaseBeanReq<SetsSourceReplyRsp>{
    /**
     * Preset to "Android" on every instance; a caller may overwrite it.
     */
    public Object source="Android";
    public Object clueid;
    public Object comment;
    public Object headid;
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<SetsSourceReplyRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetsSourceReplyRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetSourceReply;
    }
}
