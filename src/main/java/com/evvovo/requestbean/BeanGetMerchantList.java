/*
 * Holds search, paging, picture size, area, sort, type, recommended and coordinate values for the
 * call named by GetData.GetMerchantList, parsed as BaseBean of GetMerchantListBean.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetMerchantListBean;

public class BeanGetMerchantList extends BeanBase<GetMerchantListBean> {


    /** 关键字 */
    public Object searchkey;

    /**  当前页 */
    public Object pageIndex;

    /**    每页数量 */
    public Object pageSize;

    public Object picwidth;

    public Object picheight;

    /**  商圈id  */
    public Object area;

    /**  排序条件：//0 - 默认排序	//1 - 商家id排序(默认从大到小，最新排序，小的排在前面 用于更新功能)	//3 - 人均排序（默认从小到大）  //2 - 离我最近（按地理坐标计算，需上传用户当前位置）	//4 - 支持排序（默认从大到小, 排在前面表示最热）	//5 - 热度排序  */
    public Object ordertype;

    /**  类型（美食，美妆，健身） */
    public Object coulmntype;

    /** 是否推荐商家 */
    public Object iscommend;


    /**
     * With lat, the only coordinate-like fields here; the ordertype comment says sort code 2 needs
     * the user's current position.
     */
    public Object lng;

    /**
     * Like lng it starts null, so a position has to be assigned before asking for ordertype 2.
     */
    public Object lat;


    @Override
    public String myAddr() {
        return GetData.GetMerchantList;
    }

    @Override
    public TypeReference<BaseBean<GetMerchantListBean>> myTypeReference() {
        return new TypeReference<BaseBean<GetMerchantListBean>>() {
        };
    }
}
