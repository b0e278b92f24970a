/*
 * Request that submits a question to an institution: identity, classification, contact details,
 * text and attached images and audio travel in public fields, and the reply data is read as a
 * plain String.
 */
package com.evvovo.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.evvovo.responbean.BaseBeanRsp;

 public class SetInstitutionsQuestionaddReq extends BaseBeanReq<String> {

     public Object userid; // 用户ID
     public Object agid; // 机构编号
     public Object questclassid; // 问题分类
     public Object fieldid; // 领域编号
     public Object title; // 问题标题
     public Object cid; // 分类编号
     public Object userphone; // 用户电话
     public Object notes; // 问题内容
     public Object username; // 用户名
     public Object images; // 图片
     public Object audios; // 音频

     @Override
     public TypeReference<BaseBeanRsp<String>> myTypeReference() {
         return new TypeReference<BaseBeanRsp<String>>() {
         };
     }

     @Override
     public String myAddr() {
         // The address is a literal, not a GetData constant.
         return "govaffairs.question.add";
     }
}
