/*
 * Carries a four-field ear-tag record and flattens it into an Android Parcel, so it can travel in
 * Bundles and Intent extras and be rebuilt on the other side.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailImmuneMarkBean implements Parcelable {

    private long immId;// 记录id
    private String earmarkNumber;// 耳标号
    private int earmarkType;// 耳标类型
    private long createdAt;// 创建时间

    public long getImmId() {
        return immId;
    }

    public void setImmId(long immId) {
        this.immId = immId;
    }

    public String getEarmarkNumber() {
        return earmarkNumber;
    }

    public void setEarmarkNumber(String earmarkNumber) {
        this.earmarkNumber = earmarkNumber;
    }

    public int getEarmarkType() {
        return earmarkType;
    }

    public void setEarmarkType(int earmarkType) {
        this.earmarkType = earmarkType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(immId);
        parcel.writeString(earmarkNumber);
        parcel.writeInt(earmarkType);
        parcel.writeLong(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets callers build an instance and fill it through setters; until then the fields are 0 or
     * null.
     */
    public RetailImmuneMarkBean() {
    }

    protected RetailImmuneMarkBean(Parcel parcel) {

        immId = parcel.readLong();
        earmarkNumber = parcel.readString();
        earmarkType = parcel.readInt();
        createdAt = parcel.readLong();

    }

    /**
     * Android finds this public static CREATOR by name when unmarshalling. createFromParcel hands
     * off to the Parcel constructor, and newArray returns an array of i null slots.
     */
    public static final Creator<RetailImmuneMarkBean> CREATOR = new Creator<RetailImmuneMarkBean>() {
        @Override
        public RetailImmuneMarkBean createFromParcel(Parcel parcel) {
            return new RetailImmuneMarkBean(parcel);
        }

        @Override
        public RetailImmuneMarkBean[] newArray(int i) {
            return new RetailImmuneMarkBean[i];
        }
    };
}
