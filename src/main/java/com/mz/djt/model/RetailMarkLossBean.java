/*
 * Holds one earmark loss record and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor move the fields in one fixed order, and the framework
 * uses the CREATOR field to rebuild the object from a Parcel. Apart from that pair, the class is
 * plain getters and setters with no checks.
 */
package com.mz.djt.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RetailMarkLossBean implements Parcelable {
    private long id;
    private String number;
    private int earmarkNumberCount;
    /**
     * The earmark numbers can be held both as this JSON string and as earmarkNumberList, and
     * earmarkNumberCount is stored separately again; nothing here keeps the three in step, so
     * setting one leaves the others unchanged.
     */
    private String earmarkNumberJson;
    private int earmarkType;
    private long vacUserId;
    private long farmsId;
    private String farmsName;
    private String lossType;
    private long lossDate;
    private long createdAt;
    /**
     * localId, together with localName and vacUserName (declared further down), is parceled right
     * after createdAt.
     */
    private long localId;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getVacUserName() {
        return vacUserName;
    }

    public void setVacUserName(String vacUserName) {
        this.vacUserName = vacUserName;
    }

    private String localName;
    private String vacUserName;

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

    public int getEarmarkNumberCount() {
        return earmarkNumberCount;
    }

    public void setEarmarkNumberCount(int earmarkNumberCount) {
        this.earmarkNumberCount = earmarkNumberCount;
    }

    public String getEarmarkNumberJson() {
        return earmarkNumberJson;
    }

    public void setEarmarkNumberJson(String earmarkNumberJson) {
        this.earmarkNumberJson = earmarkNumberJson;
    }

    public int getEarmarkType() {
        return earmarkType;
    }

    public void setEarmarkType(int earmarkType) {
        this.earmarkType = earmarkType;
    }

    public long getVacUserId() {
        return vacUserId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    public long getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(long farmsId) {
        this.farmsId = farmsId;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public String getLossType() {
        return lossType;
    }

    public void setLossType(String lossType) {
        this.lossType = lossType;
    }

    public long getLossDate() {
        return lossDate;
    }

    public void setLossDate(long lossDate) {
        this.lossDate = lossDate;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public List<String> getEarmarkNumberList() {
        return earmarkNumberList;
    }

    public void setEarmarkNumberList(List<String> earmarkNumberList) {
        this.earmarkNumberList = earmarkNumberList;
    }

    private List<String> earmarkNumberList;

    /**
     * Leaves every field at its default: 0 for numbers and null for the strings and the list.
     */
    public RetailMarkLossBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in RetailMarkLossBean(Parcel) exactly, because
        // Parcel values carry no names; a new field has to go in at the same position in both
        // places, or every later field is read wrong.
        dest.writeLong(this.id);
        dest.writeString(this.number);
        dest.writeInt(this.earmarkNumberCount);
        dest.writeString(this.earmarkNumberJson);
        dest.writeInt(this.earmarkType);
        dest.writeLong(this.vacUserId);
        dest.writeLong(this.farmsId);
        dest.writeString(this.farmsName);
        dest.writeString(this.lossType);
        dest.writeLong(this.lossDate);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.localId);
        dest.writeString(this.localName);
        dest.writeString(this.vacUserName);
        // writeStringList accepts a null list and createStringArrayList then reads it back as
        // null, so an unset list survives the round trip as null rather than as an empty list.
        dest.writeStringList(this.earmarkNumberList);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected RetailMarkLossBean(Parcel in) {
        this.id = in.readLong();
        this.number = in.readString();
        this.earmarkNumberCount = in.readInt();
        this.earmarkNumberJson = in.readString();
        this.earmarkType = in.readInt();
        this.vacUserId = in.readLong();
        this.farmsId = in.readLong();
        this.farmsName = in.readString();
        this.lossType = in.readString();
        this.lossDate = in.readLong();
        this.createdAt = in.readLong();
        this.localId = in.readLong();
        this.localName = in.readString();
        this.vacUserName = in.readString();
        this.earmarkNumberList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<RetailMarkLossBean> CREATOR = new Parcelable.Creator<RetailMarkLossBean>() {
        @Override
        public RetailMarkLossBean createFromParcel(Parcel source) {
            return new RetailMarkLossBean(source);
        }

        @Override
        public RetailMarkLossBean[] newArray(int size) {
            return new RetailMarkLossBean[size];
        }
    };
}
