/*
 * Holder for a message, gift text, state and user id that declares itself Parcelable so Android
 * can pass it between components.
 */
package com.evvovo.responbean;

import android.os.Parcel;
import android.os.Parcelable;

public class SetDiscussTopBean implements Parcelable{
	public String msg;
	public String gift;
	public int state;
	public int userid;

	public SetDiscussTopBean() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
