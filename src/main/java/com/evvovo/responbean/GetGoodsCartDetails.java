/*
 * Cart line item that is both an OrmLite table row and an Android Parcelable. writeToParcel and
 * the Parcel constructor must move the same nine fields in the same order, because a Parcel is
 * read back by position, and CREATOR passes each parcel to that constructor. The generated id is
 * neither parcelled nor printed, so an item rebuilt from a Parcel has id 0.
 */
package com.evvovo.responbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

@DatabaseTable
public class GetGoodsCartDetails implements Parcelable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    public String cartid;// 购物车id
    @DatabaseField
    public String goodsAttrId;// 商品属性Id数组
    @DatabaseField
    public String goodsAttrName;// 商品属性名字数组
    @DatabaseField
    public int goodsNum;// 商品数量
    @DatabaseField
    public int goodsid;// 商品id
    @DatabaseField
    public String goodsname;// 商品名字
    @DatabaseField
    public String goodsurl;// 商品路径
    @DatabaseField
    public float groupprice;// 团购价
    @DatabaseField
    public float marketprice;// 原价


    /**
     * No-argument constructor that OrmLite needs to build objects from query results.
     */
    public GetGoodsCartDetails() {
    }


    @Override
    public String toString() {
        return "GetGoodsCartDetails{" +
                "cartid=" + cartid +
                ", goodsid=" + goodsid +
                ", goodsname='" + goodsname + '\'' +
                ", goodsurl='" + goodsurl + '\'' +
                ", goodsAttrId='" + goodsAttrId + '\'' +
                ", goodsAttrName='" + goodsAttrName + '\'' +
                ", goodsNum=" + goodsNum +
                ", groupprice=" + groupprice +
                ", marketprice=" + marketprice +
                '}';
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract: the Parcel constructor reads cartid, goodsid, goodsname,
        // goodsurl, goodsAttrId, goodsAttrName, goodsNum, groupprice and marketprice in exactly
        // this sequence. Swapping two writes of different types misaligns every later read.
        parcel.writeString(cartid);
        parcel.writeInt(goodsid);
        parcel.writeString(goodsname);
        parcel.writeString(goodsurl);
        parcel.writeString(goodsAttrId);
        parcel.writeString(goodsAttrName);
        parcel.writeInt(goodsNum);
        parcel.writeFloat(groupprice);
        parcel.writeFloat(marketprice);
    }

    public static final Creator<GetGoodsCartDetails> CREATOR = new Creator<GetGoodsCartDetails>() {

        @Override
        public GetGoodsCartDetails[] newArray(int size) {
            return new GetGoodsCartDetails[size];
        }

        @Override
        public GetGoodsCartDetails createFromParcel(Parcel parcel) {
            return new GetGoodsCartDetails(parcel);
        }
    };

    /**
     * Reads in writeToParcel's order, so a field added there must be added here at the same
     * position.
     */
    public GetGoodsCartDetails(Parcel parcel) {
        cartid = parcel.readString();
        goodsid = parcel.readInt();
        goodsname = parcel.readString();
        goodsurl = parcel.readString();
        goodsAttrId = parcel.readString();
        goodsAttrName = parcel.readString();
        goodsNum = parcel.readInt();
        groupprice = parcel.readFloat();
        marketprice = parcel.readFloat();

    }
}
