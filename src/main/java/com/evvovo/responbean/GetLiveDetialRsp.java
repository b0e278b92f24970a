/*
 * Holds one live room's details as a serializable record: title, times, state, type and mode
 * codes, media URLs, counters, team names, logos, scores and support rates. The nested
 * GuestlistBean can be sent both by Java serialization and through an Android Parcel.
 */
package com.evvovo.responbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播大厅
 */
public class GetLiveDetialRsp implements Serializable {
	
	public String title;
	public String begintime; //时间
	public String endtime;
	public int livestate; //直播状态
	public int livetype; //直播类型
	public String dayinfo; //日期是否为今天
	public String stateinfo; //直播状态信息
	public String liveid;
	public int livemodel; //直播模式
	public String bannerimg;
	public String videourl;
	public int userflower; //鲜花
	public int virtualpeople; //虚赞
	public int actualpeople; //主赞
	public String redname; //赛队名称
	public String bluename; //赛队名称
	public String redlogo;
	public String bluelogo;
	public int redscore; //比分
	public int bluescore; //比分
	public int redsupport; //支持率
	public int bluesupport; //支持率
	public String replayurl;
	public String shareurl;
	public String notes;

	/**
	 * Each element is a GuestlistBean, so the whole list stays serializable.
	 */
	public ArrayList<GuestlistBean> guestlist;

	/**
	 * Static nested class, so it can be created without an outer instance. It implements
	 * Parcelable as well as Serializable, so it can travel in an Intent either way.
	 */
	public static class GuestlistBean implements Parcelable, Serializable {
		public String nickname;
		public String headimage;
		public String intro;

		/**
		 * Reads the three strings in the same order writeToParcel writes them: nickname,
		 * headimage, intro. If either order changes alone, the values land in the wrong fields.
		 */
		public static final Parcelable.Creator<GuestlistBean> CREATOR = new Parcelable.Creator<GuestlistBean>() {
			public GuestlistBean createFromParcel(Parcel source) {
				GuestlistBean msgbean = new GuestlistBean();
				msgbean.nickname = source.readString();
				msgbean.headimage = source.readString();
				msgbean.intro = source.readString();
				return msgbean;
			}

			// Returns an array of nulls of the requested size, as the Parcelable contract asks for
			// typed arrays.
			public GuestlistBean[] newArray(int size) {
				return new GuestlistBean[size];
			}
		};

		/**
		 * Returns 0 because the bean holds only strings and no file descriptors.
		 */
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes nickname, headimage and intro in order. flags is ignored because there are no
		 * nested Parcelables.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(nickname);
			dest.writeString(headimage);
			dest.writeString(intro);
		}
	}

}
