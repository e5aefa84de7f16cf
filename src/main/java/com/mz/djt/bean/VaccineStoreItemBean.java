/*
 * Holds one vaccine stock row for a retail account, with item, factory, batch, expiry and user
 * ids, and makes it a Parcelable. Every field is a primitive or a String, so writeToParcel uses
 * typed writes and the Parcel constructor reads the eleven values back in exactly the written
 * order. Inserting, removing or reordering a field on only one side shifts every later value. The
 * public no-argument constructor leaves every field at zero or null until the setters run.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 零售户疫苗库存
 */
public class VaccineStoreItemBean implements Parcelable {

    private long id;
    private long itemId;
    /**
     * quantity and lockQuantity are separate ints, and nothing here keeps lockQuantity at or below
     * quantity.
     */
    private int quantity;
    /**
     * This is an int code, not a label, and the class stores no text for it.
     */
    private int unit;
    private int lockQuantity;
    private long vacFactoryId;
    private String vacFactoryName;
    /**
     * These Strings may be null, because writeString and readString carry null through the parcel.
     */
    private String batchNo;
    private long expiryDate;
    private long localId;
    private long vacUserId;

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

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getLockQuantity() {
        return lockQuantity;
    }

    public void setLockQuantity(int lockQuantity) {
        this.lockQuantity = lockQuantity;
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

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getVacUserId() {
        return vacUserId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    public VaccineStoreItemBean() {
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, itemId, quantity, unit, lockQuantity, vacFactoryId, vacFactoryName,
        // batchNo, expiryDate, localId, vacUserId, and the Parcel constructor below must read that
        // same sequence.
        dest.writeLong(this.id);
        dest.writeLong(this.itemId);
        dest.writeInt(this.quantity);
        dest.writeInt(this.unit);
        dest.writeInt(this.lockQuantity);
        dest.writeLong(this.vacFactoryId);
        dest.writeString(this.vacFactoryName);
        dest.writeString(this.batchNo);
        dest.writeLong(this.expiryDate);
        dest.writeLong(this.localId);
        dest.writeLong(this.vacUserId);
    }

    protected VaccineStoreItemBean(Parcel in) {
        this.id = in.readLong();
        this.itemId = in.readLong();
        this.quantity = in.readInt();
        this.unit = in.readInt();
        this.lockQuantity = in.readInt();
        this.vacFactoryId = in.readLong();
        this.vacFactoryName = in.readString();
        this.batchNo = in.readString();
        this.expiryDate = in.readLong();
        this.localId = in.readLong();
        this.vacUserId = in.readLong();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a Parcel, so it must
     * stay public static final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<VaccineStoreItemBean> CREATOR = new Parcelable.Creator<VaccineStoreItemBean>() {
        @Override
        public VaccineStoreItemBean createFromParcel(Parcel source) {
            return new VaccineStoreItemBean(source);
        }

        @Override
        public VaccineStoreItemBean[] newArray(int size) {
            return new VaccineStoreItemBean[size];
        }
    };
}
