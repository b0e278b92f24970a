/*
 * Holds goods id, merchant id, paging, an order-state filter and picture size for the call named
 * by GetData.getMerchantOrderList, parsed as BaseBean of GetMerchantOerderList.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMerchantOerderList;

public class BeanGetMerchantOrderList  extends BeanBase<GetMerchantOerderList> {


    public Object goodsid;

    /** 商家ID */
    public Object merchantid;
    /** 当前页 */
    public Object pageIndex;

    /**
     * 每页数量
     */
    public Object pageSize;

    /**
     orderstate
     (0-待评价，1-全部)
     */
    public Object orderstate;

    public Object picwidth;

    public Object picheight;


    @Override
    public String myAddr() {
        // This constant starts with a lowercase letter, unlike the other GetData names such as
        // GetMerchantList.
        return GetData.getMerchantOrderList;
    }

    @Override
    public TypeReference<BaseBean<GetMerchantOerderList>> myTypeReference() {
        return new TypeReference<BaseBean<GetMerchantOerderList>>() {
        }     ;
    }
}
