/*
 * Request linking a user to an institution by userid and agid; the reply data is parsed as a plain
 * String, and the address is a literal.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;

 public class SetInstitutionsMemberorderReq extends BaseBeanReq<String> {

     public Object userid; // 用户ID
     public Object agid; // 机构编号

     @Override
     public TypeReference<BaseBeanRsp<String>> myTypeReference() {
         return new TypeReference<BaseBeanRsp<String>>() {
         };
     }

     @Override
     public String myAddr() {
         return "set.institutions.memberorder";
     }
}
