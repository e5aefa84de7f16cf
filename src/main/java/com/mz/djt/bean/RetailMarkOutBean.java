/*
 * Groups the header fields of one out record with the list of earmark numbers it covers, and can
 * be passed between Android components as a Parcelable. writeToParcel writes the ten fields in a
 * fixed order, with the earmark list written as a string list. The protected Parcel constructor
 * reads them back in that order when CREATOR is invoked. The list is held by reference, so
 * setEarmarkList and getEarmarkList share the caller's list rather than copying it.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 耳标进出货
 */
public class RetailMarkOutBean implements Parcelable {
    private long farmsId;
    private String farmsName;
    private int farmsType;
    private String outNumber;
    private long outDate;
    private int earmarkType;
    /**
     * May be null; writeStringList records null distinctly and createStringArrayList then returns
     * null, so a null list stays null after unparcelling while an empty list comes back empty.
     */
    private List<String> earmarkList;
    private int reType;
    private long vacUserId;
    private String vacUserName;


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

    public int getFarmsType() {
        return farmsType;
    }

    public void setFarmsType(int farmsType) {
        this.farmsType = farmsType;
    }

    public String getOutNumber() {
        return outNumber;
    }

    public void setOutNumber(String outNumber) {
        this.outNumber = outNumber;
    }

    public long getOutDate() {
        return outDate;
    }

    public void setOutDate(long outDate) {
        this.outDate = outDate;
    }

    public int getEarmarkType() {
        return earmarkType;
    }

    public void setEarmarkType(int earmarkType) {
        this.earmarkType = earmarkType;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this object.
     */
    public List<String> getEarmarkList() {
        return earmarkList;
    }

    /**
     * Keeps the passed list without copying; later edits to it by the caller show up here and in
     * the next writeToParcel.
     */
    public void setEarmarkList(List<String> earmarkList) {
        this.earmarkList = earmarkList;
    }

    public int getReType() {
        return reType;
    }

    public void setReType(int reType) {
        this.reType = reType;
    }

    public long getVacUserId() {
        return vacUserId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    public String getVacUserName() {
        return vacUserName;
    }

    public void setVacUserName(String vacUserName) {
        this.vacUserName = vacUserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.farmsId);
        dest.writeString(this.farmsName);
        dest.writeInt(this.farmsType);
        dest.writeString(this.outNumber);
        dest.writeLong(this.outDate);
        dest.writeInt(this.earmarkType);
        dest.writeStringList(this.earmarkList);
        dest.writeInt(this.reType);
        dest.writeLong(this.vacUserId);
        dest.writeString(this.vacUserName);
    }

    public RetailMarkOutBean() {
    }

    protected RetailMarkOutBean(Parcel in) {
        this.farmsId = in.readLong();
        this.farmsName = in.readString();
        this.farmsType = in.readInt();
        this.outNumber = in.readString();
        this.outDate = in.readLong();
        this.earmarkType = in.readInt();
        // createStringArrayList builds a new ArrayList (or returns null), so the unparcelled
        // object does not share a list with the original.
        this.earmarkList = in.createStringArrayList();
        this.reType = in.readInt();
        this.vacUserId = in.readLong();
        this.vacUserName = in.readString();
    }

    public static final Creator<RetailMarkOutBean> CREATOR = new Creator<RetailMarkOutBean>() {
        @Override
        public RetailMarkOutBean createFromParcel(Parcel source) {
            return new RetailMarkOutBean(source);
        }

        @Override
        public RetailMarkOutBean[] newArray(int size) {
            return new RetailMarkOutBean[size];
        }
    };
}
