/*
 * Holds one coupon entry from the "my coupons" list so Android can pass it between components
 * inside a Parcel. writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel
 * reads them back in that same order, so the two must always change together. A field added,
 * removed or moved on one side only shifts every later read and corrupts the rebuilt object. The
 * status code is held in a double, so code that checks it compares against a double.
 */
package com.evvovo.responbean;

import android.os.Parcel;
import android.os.Parcelable;

/**我的优惠券列表
 */
public class GetOnlineshopMycoupon implements Parcelable {

	/** int 劵id **/
	public int ucid;
	/** double 价值（元） **/
	public double couponprices;
	/** double 使用门槛（大于 ） **/
	public double uselimit;
	/** double 使用状态 0未使用 1已使用 2到期 3未领取 **/
	public double state;
	/** String 序列号 **/
	public String couponcode;
	/** String 有效期开始（格式：YYYY-mm-dd） **/
	public String begintime;
	/** String 有效期结束（格式：YYYY-mm-dd） **/
	public String endtime;
	/** String 产品分类（示例：装修通用劵） **/
	public String productclass;
	/** String 状态描述（如：已使用||未使用 都返回） **/
	public String stateinfo;
	
	@Override
	public int describeContents()
	{
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The wire order is one int, then three doubles, then five strings, and must match the
		// reads in createFromParcel exactly.
		dest.writeInt(ucid);
		dest.writeDouble(couponprices);
		dest.writeDouble(uselimit);
		dest.writeDouble(state);
		dest.writeString(couponcode);
		dest.writeString(begintime);
		dest.writeString(endtime);
		dest.writeString(productclass);
		dest.writeString(stateinfo);
	}

	public static final Creator<GetOnlineshopMycoupon> CREATOR = new Creator<GetOnlineshopMycoupon>()
	{
		@Override
		public GetOnlineshopMycoupon createFromParcel(Parcel source)
		{
			GetOnlineshopMycoupon item = new GetOnlineshopMycoupon();
			item.ucid = source.readInt();
			item.couponprices = source.readDouble();
			item.uselimit = source.readDouble();
			item.state = source.readDouble();
			item.couponcode = source.readString();
			item.begintime = source.readString();
			item.endtime = source.readString();
			item.productclass = source.readString();
			item.stateinfo = source.readString();
			return item;
		}

		@Override
		public GetOnlineshopMycoupon[] newArray(int size)
		{
			// Returns an array of the given size whose slots are all null.
			return new GetOnlineshopMycoupon[size];
		}
	};
}
