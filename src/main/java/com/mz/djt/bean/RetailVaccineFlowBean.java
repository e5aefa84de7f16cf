/*
 * Carries one transfer record through Parcel. The record holds a number, a date, source and
 * destination ids, user ids and names, a status, item and batch details, timestamps and a
 * typeName. All twenty-four fields have plain getters and setters. writeToParcel and the Parcel
 * constructor follow the field declaration order, not the order of the getters, so both must
 * change together when a field is added.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailVaccineFlowBean implements Parcelable {

    /**
     * id, localOutId, localInId, itemId and vacFactoryId are ints, while vacUserId and makerUserId
     * are longs. Each is written and read with the matching int or long call.
     */
    private int id;
    private String transNumber;
    /**
     * transDate, expiryDate, createdAt and updatedAt are raw long values, passed through without
     * conversion.
     */
    private long transDate;
    private int vacType;
    private int localOutId;
    private int localInId;
    private String localInName;
    private long vacUserId;
    private String vacUserName;
    private long makerUserId;
    private String makerUser;
    /**
     * status and vacType are int codes stored as given. This class does not check their range.
     */
    private int status;
    private int itemId;
    private String itemName;
    private String attribute;
    private int unit;
    private int quantity;
    private String batchNo;
    private int vacFactoryId;
    private String vacFactoryName;
    private long expiryDate;
    private long createdAt;
    private long updatedAt;
    private String typeName;

    /**
     * These getters appear first in the source, but their fields sit in the middle and at the end
     * of the parcel layout.
     */
    public String getLocalInName() {
        return localInName;
    }

    public void setLocalInName(String localInName) {
        this.localInName = localInName;
    }

    public String getVacUserName() {
        return vacUserName;
    }

    public void setVacUserName(String vacUserName) {
        this.vacUserName = vacUserName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTransNumber() {
        return transNumber;
    }

    public void setTransNumber(String transNumber) {
        this.transNumber = transNumber;
    }

    public long getTransDate() {
        return transDate;
    }

    public void setTransDate(long transDate) {
        this.transDate = transDate;
    }

    public int getVacType() {
        return vacType;
    }

    public void setVacType(int vacType) {
        this.vacType = vacType;
    }

    public int getLocalOutId() {
        return localOutId;
    }

    public void setLocalOutId(int localOutId) {
        this.localOutId = localOutId;
    }

    public int getLocalInId() {
        return localInId;
    }

    public void setLocalInId(int localInId) {
        this.localInId = localInId;
    }

    public long getVacUserId() {
        return vacUserId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    public long getMakerUserId() {
        return makerUserId;
    }

    public void setMakerUserId(long makerUserId) {
        this.makerUserId = makerUserId;
    }

    public String getMakerUser() {
        return makerUser;
    }

    public void setMakerUser(String makerUser) {
        this.makerUser = makerUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    public int getVacFactoryId() {
        return vacFactoryId;
    }

    public void setVacFactoryId(int vacFactoryId) {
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
     * Leaves the strings null and the numbers zero until setters run.
     */
    public RetailVaccineFlowBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the record holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout follows the field declarations one by one. For example, id is written as an
        // int, transNumber as a string, then transDate as a long. The constructor must read the
        // same type at each step, or every later field shifts.
        dest.writeInt(this.id);
        dest.writeString(this.transNumber);
        dest.writeLong(this.transDate);
        dest.writeInt(this.vacType);
        dest.writeInt(this.localOutId);
        dest.writeInt(this.localInId);
        dest.writeString(this.localInName);
        dest.writeLong(this.vacUserId);
        dest.writeString(this.vacUserName);
        dest.writeLong(this.makerUserId);
        dest.writeString(this.makerUser);
        dest.writeInt(this.status);
        dest.writeInt(this.itemId);
        dest.writeString(this.itemName);
        dest.writeString(this.attribute);
        dest.writeInt(this.unit);
        dest.writeInt(this.quantity);
        dest.writeString(this.batchNo);
        dest.writeInt(this.vacFactoryId);
        dest.writeString(this.vacFactoryName);
        dest.writeLong(this.expiryDate);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.typeName);
    }

    protected RetailVaccineFlowBean(Parcel in) {
        // Reads mirror the writes in order and width. Strings written as null come back as null.
        this.id = in.readInt();
        this.transNumber = in.readString();
        this.transDate = in.readLong();
        this.vacType = in.readInt();
        this.localOutId = in.readInt();
        this.localInId = in.readInt();
        this.localInName = in.readString();
        this.vacUserId = in.readLong();
        this.vacUserName = in.readString();
        this.makerUserId = in.readLong();
        this.makerUser = in.readString();
        this.status = in.readInt();
        this.itemId = in.readInt();
        this.itemName = in.readString();
        this.attribute = in.readString();
        this.unit = in.readInt();
        this.quantity = in.readInt();
        this.batchNo = in.readString();
        this.vacFactoryId = in.readInt();
        this.vacFactoryName = in.readString();
        this.expiryDate = in.readLong();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.typeName = in.readString();
    }

    /**
     * Android finds this creator by name when it rebuilds a record from a parcel or builds an
     * array of records.
     */
    public static final Parcelable.Creator<RetailVaccineFlowBean> CREATOR = new Parcelable.Creator<RetailVaccineFlowBean>() {
        @Override
        public RetailVaccineFlowBean createFromParcel(Parcel source) {
            return new RetailVaccineFlowBean(source);
        }

        @Override
        public RetailVaccineFlowBean[] newArray(int size) {
            return new RetailVaccineFlowBean[size];
        }
    };
}
