/*
 * Request with twelve untyped filter fields: paging, picture size, ordering, area, column type,
 * coordinates, place, search key and merchant. Every field starts null. It is bound to
 * GetData.GetColumnTuanList, and the reply is typed as BaseBean<GetColumnMerchantTuanBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetColumnMerchantTuanBean;

public class BeanGetColumnTuanList extends BeanBase<GetColumnMerchantTuanBean> {
    public Object pageIndex;
    public Object picwidth;
    public Object picheight;
    public Object ordertype;
    public Object area ;
    public Object coulmntype ;
    public Object lat ;
    public Object lng ;
    public Object pageSize ;
    public Object place ;
    public Object searchkey ;
    public Object merchantid ;
    @Override
    public String myAddr() {
        return GetData.GetColumnTuanList;
    }

    @Override
    public TypeReference<BaseBean<GetColumnMerchantTuanBean>> myTypeReference() {
        // The anonymous subclass preserves the nested generic type for fastjson.
        return new TypeReference<BaseBean<GetColumnMerchantTuanBean>>(){};
    }
}
