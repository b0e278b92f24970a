package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineGoodsList;

public class BeanGetOnlineGoodsList extends BaseBeanReq<GetOnlineGoodsList> {
    /**
     * Defaults to 10003 as a boxed Integer. The trailing note marks this field as required, so the
     * default covers callers that skip it.
     */
    public Object siteid = 10003;//	站点ID	是	数字
    public Object goodstype;//	商品一级分类	否	数字
    public Object classid;//商品二级分类	否	数字
    public Object searchkey;//	搜索产品关键词	否	数字
    public Object pageindex;//	当前页码	是	数字
    public Object pagesize;//	每页条数	是	数字
    public Object ordertype;//排序	是	数字
    public Object place;//发货地	否	数字
    public Object picwidth;//图片预览宽	否	数字
    public Object picheight;//图片预览高	否	数字

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineGoodsList>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineGoodsList>>() {};
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsList;
    }
}
