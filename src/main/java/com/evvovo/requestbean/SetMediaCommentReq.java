/*
 * Request bean of six Object fields whose reply is read as SetInstitutionsCommentRsp, wrapped in
 * BaseBeanRsp, from the address GetData.SetMediaComment.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.SetInstitutionsCommentRsp;

public class SetMediaCommentReq extends BaseBeanReq<SetInstitutionsCommentRsp>{
    public Object infoid;
    public Object username;
    public Object comment;
    public Object headid;
    public Object userid;
    public Object infotype;

    @Override
    public TypeReference<BaseBeanRsp<SetInstitutionsCommentRsp>> myTypeReference() {
        // An anonymous subclass, so the generic argument survives erasure and fastjson can build
        // the typed reply.
        return new TypeReference<BaseBeanRsp<SetInstitutionsCommentRsp>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.SetMediaComment;
    }
}
