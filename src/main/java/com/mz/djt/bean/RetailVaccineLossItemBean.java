/*
 * Carries one item loss record through Parcel. The record holds ids, item and batch details,
 * quantity, unit, expiry, reason and method strings, and a creation time. writeToParcel and the
 * Parcel constructor handle the seventeen fields in the same fixed order, so adding or reordering
 * a field means changing both places.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailVaccineLossItemBean  implements Parcelable {
    private long id;
    private String number;
    private long itemId;
    private String itemName;
    /**
     * Unlike the field of the same name in RetailVaccineChangeItemBean, localId is a long here, so
     * it is written with writeLong rather than writeString.
     */
    private long localId;
    private long vacUserId;
    private String makerUser;
    private String attribute;
    private int unit;
    /**
     * quantity and unit are stored as given. This class does not check their sign or range.
     */
    private int quantity;
    private String batchNo;
    private long vacFactoryId;
    private String vacFactoryName;
    private long expiryDate;
    /**
     * reason and method are free strings and may be null. writeString and readString keep a null
     * as null.
     */
    private String reason;
    private String method;
    private long createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public String getMakerUser() {
        return makerUser;
    }

    public void setMakerUser(String makerUser) {
        this.makerUser = makerUser;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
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

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, number, itemId, itemName, localId, vacUserId, makerUser, attribute,
        // unit, quantity, batchNo, vacFactoryId, vacFactoryName, expiryDate, reason, method,
        // createdAt. Each is written with the call that matches its declared type.
        dest.writeLong(this.id);
        dest.writeString(this.number);
        dest.writeLong(this.itemId);
        dest.writeString(this.itemName);
        dest.writeLong(this.localId);
        dest.writeLong(this.vacUserId);
        dest.writeString(this.makerUser);
        dest.writeString(this.attribute);
        // unit is written before quantity, and the constructor reads them in that order. Swapping
        // only one side would exchange the two values without any error.
        dest.writeInt(this.unit);
        dest.writeInt(this.quantity);
        dest.writeString(this.batchNo);
        dest.writeLong(this.vacFactoryId);
        dest.writeString(this.vacFactoryName);
        dest.writeLong(this.expiryDate);
        dest.writeString(this.reason);
        dest.writeString(this.method);
        dest.writeLong(this.createdAt);
    }

    /**
     * Leaves the strings null and the numbers zero until setters run.
     */
    public RetailVaccineLossItemBean() {
    }

    protected RetailVaccineLossItemBean(Parcel in) {
        // Each read uses the same type and position as the write. For example, a readInt at the
        // place of the long id would misalign number and every field after it.
        this.id = in.readLong();
        this.number = in.readString();
        this.itemId = in.readLong();
        this.itemName = in.readString();
        this.localId = in.readLong();
        this.vacUserId = in.readLong();
        this.makerUser = in.readString();
        this.attribute = in.readString();
        this.unit = in.readInt();
        this.quantity = in.readInt();
        this.batchNo = in.readString();
        this.vacFactoryId = in.readLong();
        this.vacFactoryName = in.readString();
        this.expiryDate = in.readLong();
        this.reason = in.readString();
        this.method = in.readString();
        this.createdAt = in.readLong();
    }

    /**
     * Android uses this creator to rebuild a loss record from a parcel and to allocate arrays of
     * records.
     */
    public static final Parcelable.Creator<RetailVaccineLossItemBean> CREATOR = new Parcelable.Creator<RetailVaccineLossItemBean>() {
        @Override
        public RetailVaccineLossItemBean createFromParcel(Parcel source) {
            return new RetailVaccineLossItemBean(source);
        }

        @Override
        public RetailVaccineLossItemBean[] newArray(int size) {
            return new RetailVaccineLossItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the record holds no file descriptors.
        return 0;
    }
}
