package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

/**
 * 商铺详情
 */
public class GetMerchantDetialRsp implements Serializable {
	public List<preferential> preferential; // 优惠信息
	public int iscollection;// 是否已收藏 1为收藏 0为取消收藏
	public int shopcount; // 改店铺多少人收藏
	/**
	 * The type here is the nested class list below, not java.util.List.
	 */
	public list list;
	public files files;
	public String url;

	/**
	 * Static nested, so it can be created without an outer instance.
	 */
	public static class list implements Serializable {
		public String description;
		public String tel;// 联系电话
		public String name;// 店名
		/**
		 * pic is an array while pics is a single String, and both are kept.
		 */
		public String[] pic;
		public String address;// 地址
		public int renjun;// 人均
		public int starlevel;// 几颗星
		public String pics;
		public double lat;// 纬度
		public double lon;// 经度
		public String bewrite;// 简介
		public String worktime;
		public String shareurl;
		/**
		 * The same flag also exists on files, and the two are not kept in sync here.
		 */
		public int allowonlineorder;// 是否接受在线预约 1 接受 0不接受
		public int allowyoufei;
	}

	public static class files implements Serializable {
		public String ext14;
		public String ext13;
		public String ext12;
		public String ext11;
		public String ext10;
		public String ext8;
		public String ext9;
		public String ext7;
		public String ext6;
		public String ext5;
		public String ext4;
		public int categoryId;// 分类编号

		public String ext1;
		public int outtable;
		public String ext3;
		public String ext2;
		public int allowonlineorder;// 是否接受在线预约 1 接受 0不接受
		public int allowyoufei;
	}

	public static class preferential implements Serializable {
		/**
		 * 优惠详情
		 */
		
		public String note;// 使用说明
		public int userId;
		public String SName;// 店名
		public int sid;// id
		public String title;// 标题
		public int Id;// id
		public String ETime;// 结束时间
		public String BTime;// 开始时间
		public String author;// 发布人
		public String createtime;// 发布时间
		public float discount;// 优惠人数
		public int type;// 优惠类型, 1是限人数, 2是不限人数
		public int siteId;
	}
}
