/*
 * Makes a channel row Parcelable. writeToParcel writes title, icon, isshowhead and jumpurl, and
 * CREATOR reads them back in the same order into a new object. jumpurl travels as its raw string;
 * ChannelBean holds the type read from its parsed JSON form.
 */
package cmj.baselibrary.data.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvovo.responbean.SquareCoulmnlistRsp;

/**
 * A service channel (app.system.getgcchannel row): title, icon and where it leads. It can travel in
 * a Bundle.
 */
public class GetChannelResult extends SquareCoulmnlistRsp implements Parcelable {

    /** The JSON form of a jumpurl, e.g. {"type":"showlist"}. */
    public static class ChannelBean extends SquareCoulmnlistRsp.JumpurlBean {
        public String getType() {
            return type;
        }
    }

    public static final Creator<GetChannelResult> CREATOR = new Creator<GetChannelResult>() {
        @Override
        public GetChannelResult createFromParcel(Parcel in) {
            // Only these four fields cross the parcel; any other field of the row comes back at
            // its default.
            GetChannelResult result = new GetChannelResult();
            result.title = in.readString();
            result.icon = in.readString();
            result.isshowhead = in.readInt();
            result.jumpurl = in.readString();
            return result;
        }

        @Override
        public GetChannelResult[] newArray(int size) {
            return new GetChannelResult[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsshowhead() {
        return isshowhead;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here must match createFromParcel exactly, because a Parcel is read by
        // position, not by name.
        out.writeString(title);
        out.writeString(icon);
        out.writeInt(isshowhead);
        out.writeString(jumpurl);
    }
}
