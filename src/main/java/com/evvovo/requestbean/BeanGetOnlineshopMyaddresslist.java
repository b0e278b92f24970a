/*
 * Address list request: siteid is preset to 10003 as an Object, alongside userid and isdefault;
 * myAddr returns GetOnlineshopData.GetOnlineshopMyaddresslist, and the reply parses as
 * BaseBeanRsp<GetOnlineshopMyaddresslist>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyaddresslist;

public class BeanGetOnlineshopMyaddresslist extends BaseBeanReq<GetOnlineshopMyaddresslist> {
    public Object siteid = 10003;
    public Object userid;
    /**
     * isdefault has no preset value and stays null unless the caller sets it.
     */
    public Object isdefault;

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMyaddresslist>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopMyaddresslist>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMyaddresslist;
    }
}
