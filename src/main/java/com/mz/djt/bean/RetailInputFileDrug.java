/*
 * Holds eight plain fields behind getters and setters, laid out like the feed entry but without a
 * type field. It is Parcelable, so it can travel in an Intent or Bundle. writeToParcel and the
 * protected Parcel constructor list the fields in the same order, and CREATOR rebuilds instances
 * from that stream.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailInputFileDrug implements Parcelable {
    private long id;
    private long mateId;
    private String drugsName;
    /**
     * A float, so fractional amounts survive the parcel unchanged through writeFloat and
     * readFloat.
     */
    private float quantity;
    private int unit;
    private String proFactory;//生产商
    private String proDate;//生产日期
    /**
     * One String as given by the caller; it is parcelled as-is, with no splitting or checking.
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

    public String getDrugsName() {
        return drugsName;
    }

    public void setDrugsName(String drugsName) {
        this.drugsName = drugsName;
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
     * The sequence long, long, string, float, int, string, string, string is the wire format; the
     * constructor below reads exactly this sequence, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.mateId);
        dest.writeString(this.drugsName);
        dest.writeFloat(this.quantity);
        dest.writeInt(this.unit);
        dest.writeString(this.proFactory);
        dest.writeString(this.proDate);
        dest.writeString(this.imgList);
    }

    public RetailInputFileDrug() {
    }

    /**
     * Protected so that outside code goes through CREATOR; each read consumes the next value
     * written by writeToParcel, so that method fixes its order.
     */
    protected RetailInputFileDrug(Parcel in) {
        this.id = in.readLong();
        this.mateId = in.readLong();
        this.drugsName = in.readString();
        this.quantity = in.readFloat();
        this.unit = in.readInt();
        this.proFactory = in.readString();
        this.proDate = in.readString();
        this.imgList = in.readString();
    }

    public static final Creator<RetailInputFileDrug> CREATOR = new Creator<RetailInputFileDrug>() {
        @Override
        public RetailInputFileDrug createFromParcel(Parcel source) {
            return new RetailInputFileDrug(source);
        }

        @Override
        public RetailInputFileDrug[] newArray(int size) {
            return new RetailInputFileDrug[size];
        }
    };
}
