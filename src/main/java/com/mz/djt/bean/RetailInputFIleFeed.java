/*
 * Holds nine plain fields, including a float quantity and several free-text strings, and lets
 * Android pass them between components as a Parcelable. writeToParcel and the protected Parcel
 * constructor handle the fields in one identical order. CREATOR is how the framework reaches that
 * constructor when unparcelling an instance or an array. Nothing is checked or converted on the
 * way, so strings may be null and numbers keep whatever value was set.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailInputFIleFeed implements Parcelable {
    private long id;
    private long mateId;
    private int feedType;
    private String feedName;
    /**
     * Stored as a float, so writeFloat and readFloat carry it through the parcel bit for bit; any
     * rounding happens only when the value is first set.
     */
    private float quantity;
    private int unit;
    private String proFactory;//生产商
    private String proDate;//生产日期
    /**
     * Kept as a single String rather than a list; the class neither splits nor validates it, and
     * only stores and parcels it as given.
     */
    private String imgList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMateId() {
        return mateId;
    }

    public void setMateId(long mateId) {
        this.mateId = mateId;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getFeedName() {
        return feedName;
    }

    public void setFeedName(String feedName) {
        this.feedName = feedName;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getProFactory() {
        return proFactory;
    }

    public void setProFactory(String proFactory) {
        this.proFactory = proFactory;
    }

    public String getProDate() {
        return proDate;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must stay in step with the constructor: readFloat in fifth place only works if
     * writeFloat is also fifth here, otherwise the ints and strings after it are misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.mateId);
        dest.writeInt(this.feedType);
        dest.writeString(this.feedName);
        dest.writeFloat(this.quantity);
        dest.writeInt(this.unit);
        dest.writeString(this.proFactory);
        dest.writeString(this.proDate);
        dest.writeString(this.imgList);
    }

    public RetailInputFIleFeed() {
    }

    protected RetailInputFIleFeed(Parcel in) {
        this.id = in.readLong();
        this.mateId = in.readLong();
        this.feedType = in.readInt();
        this.feedName = in.readString();
        this.quantity = in.readFloat();
        this.unit = in.readInt();
        this.proFactory = in.readString();
        this.proDate = in.readString();
        this.imgList = in.readString();
    }

    /**
     * Delegates to the protected constructor, so this is the only outside path that rebuilds an
     * instance from a Parcel.
     */
    public static final Creator<RetailInputFIleFeed> CREATOR = new Creator<RetailInputFIleFeed>() {
        @Override
        public RetailInputFIleFeed createFromParcel(Parcel source) {
            return new RetailInputFIleFeed(source);
        }

        @Override
        public RetailInputFIleFeed[] newArray(int size) {
            return new RetailInputFIleFeed[size];
        }
    };
}
