/*
 * Holds one stock row for a vaccine item at a store (the item's id and name, its in, out and stock
 * quantities, a unit code, several owner ids and two time values) and passes it between Android
 * components as a Parcelable. The getters and setters only read and write fields, and no quantity
 * is worked out from another here. writeToParcel and the Parcel constructor must visit the eleven
 * fields in one identical order, because a Parcel is read back by position and carries no field
 * names.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店库存
 */
public class RetailVaccineStoreBean implements Parcelable {

    /**
     * itemId : 0
     * itemName : string
     * inQuantity : 0
     * outQuantity : 0
     * stockQuantity : 0
     * localId : 0
     * wareId : 0
     * vacUserId : 0
     * createdAt : 0
     * updatedAt : 0
     */
    /**
     * 单位
     */
    private int unit;

    private long itemId;
    private String itemName;
    private int inQuantity;
    private int outQuantity;
    /**
     * Stored as given: nothing in this class checks it against inQuantity and outQuantity.
     */
    private int stockQuantity;
    private long localId;
    private long wareId;
    private long vacUserId;
    private long createdAt;
    private long updatedAt;

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getInQuantity() {
        return inQuantity;
    }

    public void setInQuantity(int inQuantity) {
        this.inQuantity = inQuantity;
    }

    public int getOutQuantity() {
        return outQuantity;
    }

    public void setOutQuantity(int outQuantity) {
        this.outQuantity = outQuantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getWareId() {
        return wareId;
    }

    public void setWareId(long wareId) {
        this.wareId = wareId;
    }

    public long getVacUserId() {
        return vacUserId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one
     * must stay explicit. It leaves every number at 0 and itemName null until setters run.
     */
    public RetailVaccineStoreBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.itemId);
        dest.writeString(this.itemName);
        dest.writeInt(this.inQuantity);
        dest.writeInt(this.outQuantity);
        dest.writeInt(this.stockQuantity);
        // unit is written here, after stockQuantity, and not in declaration order. The constructor
        // reads it at the same position, and moving only one of the two calls would shift every
        // later value.
        dest.writeInt(this.unit);
        dest.writeLong(this.localId);
        dest.writeLong(this.wareId);
        dest.writeLong(this.vacUserId);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
    }

    protected RetailVaccineStoreBean(Parcel in) {
        this.itemId = in.readLong();
        // readString returns null when null was written, so a missing name survives the round
        // trip.
        this.itemName = in.readString();
        this.inQuantity = in.readInt();
        this.outQuantity = in.readInt();
        this.stockQuantity = in.readInt();
        this.unit = in.readInt();
        this.localId = in.readLong();
        this.wareId = in.readLong();
        this.vacUserId = in.readLong();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<RetailVaccineStoreBean> CREATOR = new Creator<RetailVaccineStoreBean>() {
        @Override
        public RetailVaccineStoreBean createFromParcel(Parcel source) {
            return new RetailVaccineStoreBean(source);
        }

        @Override
        public RetailVaccineStoreBean[] newArray(int size) {
            // Only allocates an array of the given size, filled with nulls.
            return new RetailVaccineStoreBean[size];
        }
    };
}
