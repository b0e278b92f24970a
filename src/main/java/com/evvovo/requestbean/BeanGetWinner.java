/*
 * Holds one DrawId for the call named by GetData.GetDrawWinner, parsed as BaseBean of GetWinner.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBean;
import com.evvovo.responbean.GetWinner;

public class BeanGetWinner extends BeanBase<GetWinner> {

    /**
     * Starts with a capital letter, unlike the other fields across these beans.
     */
    public Object DrawId;

    @Override
        public String myAddr() {
        return GetData.GetDrawWinner;
        }

        @Override
        public TypeReference<BaseBean<GetWinner>> myTypeReference() {
        return new TypeReference<BaseBean<GetWinner>>() {
        };
        }
}
