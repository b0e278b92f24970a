/*
 * Request with fourteen untyped filter fields: paging, search limit and key, picture size,
 * coordinates, merchant, ordering, place, area, goods type and column type. Every field starts
 * null. The reply is typed as BaseBean<GetGoodsListBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetGoodsListBean;

public class BeanGetGoodsList extends BeanBase<GetGoodsListBean> {
    public Object pageIndex ;
    public Object searchlimit ;
    public Object picwidth ;
    public Object lng ;
    public Object pageSize ;
    public Object merchantid ;
    public Object ordertype ;
    public Object place ;
    public Object area ;
    public Object picheight ;
    public Object lat ;
    public Object goodtype ;
    public Object searchkey ;
    public Object coulmntype ;

    @Override
    public String myAddr() {
        // The address is a literal service name, not a GetData constant.
        return "get.goods.list";
    }

    @Override
    public TypeReference<BaseBean<GetGoodsListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetGoodsListBean>>(){};
    }
}
