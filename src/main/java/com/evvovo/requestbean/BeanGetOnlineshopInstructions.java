/*
 * Instructions request holding siteid and a numeric type; myAddr returns
 * GetOnlineshopData.GetOnlineshopInstructions, and the reply parses as
 * BaseBeanRsp<GetOnlineshopInstructionsBean>.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetOnlineshopData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopInstructionsBean;

public class BeanGetOnlineshopInstructions extends BaseBeanReq<GetOnlineshopInstructionsBean> {
    public int siteid =10003;
    /**
     * Because type is an int, it is 0 until assigned, and 0 is not among the listed values 1 to 3.
     */
    public int type;//1=使用说明 2=下单支付 3=售后服务	

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopInstructionsBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopInstructionsBean>>() {
        };
    }

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopInstructions;
    }
}
