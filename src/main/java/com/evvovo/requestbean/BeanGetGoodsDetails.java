/*
 * Goods detail request holding siteid, userid and goodsid; myAddr returns
 * GetOnlineshopData.GetGoodsDetial and the reply is parsed as BaseBeanRsp<GetGoodsDetails>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsDetails;

public class BeanGetGoodsDetails extends BaseBeanReq<GetGoodsDetails> {
    /**
     * There is no default here, so siteid is null unless the caller sets it.
     */
    public Object siteid;
    public Object userid;
    public Object goodsid;

    @Override
    public TypeReference<BaseBeanRsp<GetGoodsDetails>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetGoodsDetails>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsDetial;
    }
}
