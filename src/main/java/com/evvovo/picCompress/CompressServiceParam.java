/*
 * A Parcelable holding a source image Uri, a target width and height, and a size cap, so a
 * compression job can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order, or the values end up in the wrong fields.
 */
package com.evvovo.picCompress;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture to compress: its Uri, the largest output size in px and the largest file size in KB.
 */
public class CompressServiceParam implements Parcelable {
    /**
     * Width and height act as floors for downsampling: LGImgCompressor halves the picture only
     * while both sides stay at or above them.
     */
    private int outWidth;
    private int outHeight;
    /**
     * The cap is in KB; LGImgCompressor multiplies it by 1024 before comparing it with the byte
     * count.
     */
    private int maxFileSize;
    /**
     * Kept as a String so it parcels directly; it is turned back into a Uri with Uri.parse when
     * used.
     */
    private String srcImageUri;

    public CompressServiceParam() {
    }

    /**
     * Reads in the order writeToParcel writes: width, height, size cap, Uri.
     */
    protected CompressServiceParam(Parcel in) {
        outWidth = in.readInt();
        outHeight = in.readInt();
        maxFileSize = in.readInt();
        srcImageUri = in.readString();
    }

    public static final Creator<CompressServiceParam> CREATOR = new Creator<CompressServiceParam>() {
        @Override
        public CompressServiceParam createFromParcel(Parcel in) {
            return new CompressServiceParam(in);
        }

        @Override
        public CompressServiceParam[] newArray(int size) {
            return new CompressServiceParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(outWidth);
        dest.writeInt(outHeight);
        dest.writeInt(maxFileSize);
        dest.writeString(srcImageUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOutWidth() {
        return outWidth;
    }

    public void setOutWidth(int outWidth) {
        this.outWidth = outWidth;
    }

    public int getOutHeight() {
        return outHeight;
    }

    public void setOutHeight(int outHeight) {
        this.outHeight = outHeight;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public String getSrcImageUri() {
        return srcImageUri;
    }

    public void setSrcImageUri(String srcImageUri) {
        this.srcImageUri = srcImageUri;
    }
}
