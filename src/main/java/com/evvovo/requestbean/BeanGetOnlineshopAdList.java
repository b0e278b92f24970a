/*
 * Online-shop ad list request: siteid is preset to 10003, the caller sets adtype and userid, and
 * myAddr returns GetOnlineshopData.GetAdList, with the reply parsed as
 * BaseBeanRsp<GetOnlineShopAdList>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineShopAdList;

public class BeanGetOnlineshopAdList extends BaseBeanReq<GetOnlineShopAdList> {
    /**
     * Because it is held as an Object, 10003 is boxed to Integer and can be replaced or set to
     * null, unlike the int siteid of some other requests.
     */
    public Object siteid = 10003;
    public Object adtype;
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineShopAdList>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineShopAdList>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetAdList;
    }
}
