/*
 * Title and body text of a system agreement, made Parcelable so it can be passed between Android
 * components. writeToParcel writes the title and then the body.
 */
package com.evvovo.responbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统协议
 * 
 */
public class GetSystemArgementRsp implements Parcelable {

	/** 标题 **/
	public String title;
	/** 协议内容 **/
	public String bodys;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(title);
		dest.writeString(bodys);
	}
	public static final Creator<GetSystemArgementRsp> CREATOR = new Creator<GetSystemArgementRsp>() {
		@Override
		public GetSystemArgementRsp createFromParcel(Parcel source) {
			// Reads the title first and then the body, mirroring writeToParcel; both sides must
			// keep the same order.
			GetSystemArgementRsp item = new GetSystemArgementRsp();
			item.title = source.readString();
			item.bodys = source.readString();
			return item;
		}

		@Override
		public GetSystemArgementRsp[] newArray(int size) {
			return new GetSystemArgementRsp[size];
		}
	};
}
