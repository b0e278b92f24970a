/*
 * Holds one red packet entry so Android can move it between components in a Parcel. writeToParcel
 * writes three ints and then three strings. CREATOR.createFromParcel reads them back in that same
 * order into a fresh instance. Any change to the field list must be made identically on both
 * sides, or later reads pick up the wrong values.
 */
package com.evvovo.responbean;

import android.os.Parcel;
import android.os.Parcelable;

/**我的红包列表
 */
public class GetOnlineshopMyredpacket implements Parcelable {

	/** int 红包id **/
	public int myrpid;
	/** int 红包面值（元）** */
	public int rpmoney;
	/** int 使用状态 0未使用 1已使用 2到期 **/
	public int state;
	/** String 有效期结束（格式：YYYY-mm-dd） **/
	public String stoptime;
	/** String 产品分类（示例：装修通用劵） **/
	public String productclass;
	/** String 状态描述（如：已使用|未使用 都返回） **/
	public String stateinfo;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order of these writes is the contract with createFromParcel; swapping two ints here
		// would silently swap id and amount when the object is rebuilt.
		dest.writeInt(myrpid);
		dest.writeInt(rpmoney);
		dest.writeInt(state);
		dest.writeString(stoptime);
		dest.writeString(productclass);
		dest.writeString(stateinfo);
	}

	public static final Creator<GetOnlineshopMyredpacket> CREATOR = new Creator<GetOnlineshopMyredpacket>()
	{
		@Override
		public GetOnlineshopMyredpacket createFromParcel(Parcel source)
		{
			// Built with the no-argument constructor, then filled field by field from the parcel.
			GetOnlineshopMyredpacket item = new GetOnlineshopMyredpacket();
			item.myrpid = source.readInt();
			item.rpmoney = source.readInt();
			item.state = source.readInt();
			item.stoptime = source.readString();
			item.productclass = source.readString();
			item.stateinfo = source.readString();
			return item;
		}

		@Override
		public GetOnlineshopMyredpacket[] newArray(int size)
		{
			return new GetOnlineshopMyredpacket[size];
		}
	};
}
