/*
 * Carries one item change record, made up of ids, a quantity and type code, batch and factory
 * details, and two long timestamps, across Android components through Parcel. writeToParcel and
 * the Parcel constructor handle the thirteen fields in the same fixed order and with matching
 * widths.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailVaccineChangeItemBean implements Parcelable {
    /**
     * The ids are longs and are always written with writeLong. Narrowing any of them to int would
     * require changing both the write and the read.
     */
    private long id;
    private long itemId;
    private int quantity;
    private int reType;
    private String reNumber;
    /**
     * localId is a String here, so it is written with writeString, and a null value round-trips as
     * null.
     */
    private String localId;
    private long vacUserId;
    private long vacFactoryId;
    private String vacFactoryName;
    private String batchNo;
    /**
     * expiryDate and createdAt are copied as raw long values, with no conversion or range check.
     */
    private long expiryDate;
    private int unit;
    private long createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getReType() {
        return reType;
    }

    public void setReType(int reType) {
        this.reType = reType;
    }

    public String getReNumber() {
        return reNumber;
    }

    public void setReNumber(String reNumber) {
        this.reNumber = reNumber;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getVacUserId() {
        return vacUserId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    public long getVacFactoryId() {
        return vacFactoryId;
    }

    public void setVacFactoryId(long vacFactoryId) {
        this.vacFactoryId = vacFactoryId;
    }

    public String getVacFactoryName() {
        return vacFactoryName;
    }

    public void setVacFactoryName(String vacFactoryName) {
        this.vacFactoryName = vacFactoryName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The thirteen fields follow a fixed order and width: long, long, int, int, String,
        // String, long, long, String, String, long, int, long. The constructor below must read
        // exactly this sequence.
        dest.writeLong(this.id);
        dest.writeLong(this.itemId);
        dest.writeInt(this.quantity);
        dest.writeInt(this.reType);
        dest.writeString(this.reNumber);
        dest.writeString(this.localId);
        dest.writeLong(this.vacUserId);
        dest.writeLong(this.vacFactoryId);
        dest.writeString(this.vacFactoryName);
        dest.writeString(this.batchNo);
        dest.writeLong(this.expiryDate);
        // unit is an int code written between expiryDate and createdAt. Moving it on only one side
        // would swap bytes between it and the timestamps.
        dest.writeInt(this.unit);
        dest.writeLong(this.createdAt);
    }

    public RetailVaccineChangeItemBean() {
    }

    /**
     * Each read matches the write at the same position, so a bean rebuilt from a parcel equals the
     * original field for field.
     */
    protected RetailVaccineChangeItemBean(Parcel in) {
        this.id = in.readLong();
        this.itemId = in.readLong();
        this.quantity = in.readInt();
        this.reType = in.readInt();
        this.reNumber = in.readString();
        this.localId = in.readString();
        this.vacUserId = in.readLong();
        this.vacFactoryId = in.readLong();
        this.vacFactoryName = in.readString();
        this.batchNo = in.readString();
        this.expiryDate = in.readLong();
        this.unit = in.readInt();
        this.createdAt = in.readLong();
    }

    /**
     * Android uses this creator to rebuild the bean and to allocate arrays of it when a parcel
     * holds several.
     */
    public static final Parcelable.Creator<RetailVaccineChangeItemBean> CREATOR = new Parcelable.Creator<RetailVaccineChangeItemBean>() {
        @Override
        public RetailVaccineChangeItemBean createFromParcel(Parcel source) {
            return new RetailVaccineChangeItemBean(source);
        }

        @Override
        public RetailVaccineChangeItemBean[] newArray(int size) {
            return new RetailVaccineChangeItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are included.
        return 0;
    }
}
