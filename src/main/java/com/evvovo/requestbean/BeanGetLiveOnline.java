package com.evvovo.requestbean;

/**
 * Plain holder with no address or reply type, unlike the BeanBase subclasses.
 */
public class BeanGetLiveOnline    {

	 /**
     *微现场直播（1） 视频直播（2） 微互动（3） 专题直播（4）
     */
    public Object livetype;
	 /**
     *直播标题或简介
     */
    public Object searchkey;
	 /**
     *是否是推荐直播
     */
    public Object istop;
	 /**
     *直播时间类型（全部（0）/
已开始（1）/
未开始(2)）
     */
    public Object timetype;
	 /**
     *专题直播id（根据直播类型传该值获取对应数据）
     */
    public Object liveid;

    public Object pageIndex;
    
    public Object pageSize;




}
