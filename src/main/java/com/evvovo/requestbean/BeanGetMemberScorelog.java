package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetMemberScorelogBean;

/*会员积分日志接口
编码	UTF-8
参数
序号	参数	名称	类型	说明
1	userid	用户id 	数值	必填
2	pageindex	当前页码	数值	必填
3	pagesize	每页条数	数值	必填
4	type	积分类型	数值	必填

*/
public class BeanGetMemberScorelog extends BaseBeanReq<GetMemberScorelogBean> {
    /**
     * The block above marks all four fields as required. They start null, so each must be set
     * before the request is sent.
     */
    public Object userid;
    public Object pageindex;
    public Object pagesize;
    public Object type;

    @Override
    public TypeReference<BaseBeanRsp<GetMemberScorelogBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberScorelogBean>>() {};
    }

    @Override
    public String myAddr() {
        return GetData.GetMemberScorelog;
    }
}
