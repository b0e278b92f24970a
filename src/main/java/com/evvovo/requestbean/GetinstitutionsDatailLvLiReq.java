/*
 * Paged request for one leader's detail, keyed by governorid, with replies parsed as
 * GetInstitutionsDetailLvLiRsp.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.network.GetData;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetInstitutionsDetailLvLiRsp;

 public class GetinstitutionsDatailLvLiReq extends BaseBeanReq<GetInstitutionsDetailLvLiRsp> {
     public Object governorid; // 领导id
     public Object pageindex; // 页码
     public Object pagesize; // 每页条数

     @Override
     public TypeReference<BaseBeanRsp<GetInstitutionsDetailLvLiRsp>> myTypeReference() {
         return new TypeReference<BaseBeanRsp<GetInstitutionsDetailLvLiRsp>>() {
         };
     }

     @Override
     public String myAddr() {
         // Sent to GetInstitutionsGovernorDetail, while the news variant with the same three
         // fields uses GetInstitutionsGovernorNews; only the address and response type tell them
         // apart.
         return GetData.GetInstitutionsGovernorDetail;
     }

 }
