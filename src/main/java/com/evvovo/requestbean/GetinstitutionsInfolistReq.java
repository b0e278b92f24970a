/*
 * Paged request for one institution's information list, with a recommendation filter and picture
 * size hints; the reply is parsed as GetinstitutionsInfolistRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetinstitutionsInfolistRsp;

 /**
 * 机构信息列表
 */
public class GetinstitutionsInfolistReq extends BaseBeanReq<GetinstitutionsInfolistRsp> {
     public Object agid; // 机构编号
     public Object pageindex; // 页码
     public Object pagesize; // 每页条数
     public Object isrecommend; // 是否推荐
     public Object picwidth; // 图片宽度
     public Object picheight; // 图片高度

     @Override
     public TypeReference<BaseBeanRsp<GetinstitutionsInfolistRsp>> myTypeReference() {
         return new TypeReference<BaseBeanRsp<GetinstitutionsInfolistRsp>>() {
         };
     }

     @Override
     public String myAddr() {
         // Unlike most requests here, the address is a string literal instead of a GetData
         // constant, so renaming the constant there will not reach this class.
         return "govaffairs.info.list";
     }

 }
