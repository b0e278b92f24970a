/*
 * Member information request holding userid, phone and otherid; myAddr returns
 * GetData.GetMemberInformation and the reply is parsed as BaseBeanRsp<GetMemberInformation>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberInformation;

public class BeanGetMemberInformation extends BaseBeanReq<GetMemberInformation> {
    //***参数
    public Object userid;
    /**
     * Nothing here requires any of the three identifiers, and each stays null unless it is
     * assigned.
     */
    public Object phone;
    public Object otherid;

    @Override
    public TypeReference<BaseBeanRsp<GetMemberInformation>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberInformation>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetData.GetMemberInformation;
    }
}
