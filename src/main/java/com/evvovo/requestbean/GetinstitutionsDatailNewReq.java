/*
 * Paged request for news about one leader, keyed by governorid, with replies parsed as
 * GetInstitutionsDetailNewsRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsDetailNewsRsp;

 public class GetinstitutionsDatailNewReq extends BaseBeanReq<GetInstitutionsDetailNewsRsp> {
     public Object governorid; // 领导id
     /**
      * Object-typed, so either a number or its text form can be set; unset, it stays null.
      */
     public Object pageindex; // 页码
     public Object pagesize; // 每页条数

     @Override
     public TypeReference<BaseBeanRsp<GetInstitutionsDetailNewsRsp>> myTypeReference() {
         return new TypeReference<BaseBeanRsp<GetInstitutionsDetailNewsRsp>>() {
         };
     }

     @Override
     public String myAddr() {
         return GetData.GetInstitutionsGovernorNews;
     }

 }
