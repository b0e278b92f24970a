/*
 * Paged comment request for one goods item: goodsid, pageindex, pagesize, isimg and siteid are
 * held, myAddr returns GetOnlineshopData.GetGoodsComment, and the reply parses as
 * BaseBeanRsp<GetGoodsComments>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsComments;

public class BeanGetGoodsComment extends BaseBeanReq<GetGoodsComments> {
    public Object goodsid;
    public Object pageindex;
    public Object pagesize;
    public Object isimg;
    /**
     * Unlike several online-shop requests, siteid has no preset value here and stays null until it
     * is assigned.
     */
    public Object siteid;

    @Override
    public TypeReference<BaseBeanRsp<GetGoodsComments>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetGoodsComments>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsComment;
    }
}
