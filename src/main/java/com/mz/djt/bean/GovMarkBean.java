/*
 * Holds one record describing a numbered range, given by start and end strings, together with type
 * codes, a maker and a receiver, total and remaining counts and a creation time. It is carried
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * must list the fields in the same order with matching Parcel types, and CREATOR is the entry
 * point that calls that constructor.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GovMarkBean implements Parcelable {

    /**
     * id : 3
     * earmarkNumberStart : 3000000000000001
     * earmarkNumberEnd : 3000000000000100
     * earmarkType : 3
     * immType : 1
     * immYear :
     * makerUserId : 4
     * makerUser :
     * earmarkTotal : 100
     * earmarkRemain : 0
     * cateType : 1
     * localId : 2148
     * receiveId : 0
     * receiveName :
     * createdAt : 1650582207
     */

    private long id;
    /**
     * The start and end numbers are kept as text. Nothing here parses or compares them, or checks
     * that start comes before end; they are copied exactly as given.
     */
    private String earmarkNumberStart;
    private String earmarkNumberEnd;
    /**
     * earmarkType, immType and cateType are plain int codes. No constants or checks in this class
     * limit their values.
     */
    private int earmarkType;
    private int immType;
    private int immYear;
    private long makerUserId;
    private String makerUser;
    /**
     * earmarkTotal and earmarkRemain are stored independently, and nothing keeps the remaining
     * count within 0 to total.
     */
    private int earmarkTotal;
    private int earmarkRemain;
    private int cateType;
    private int localId;
    private int receiveId;
    private String receiveName;
    /**
     * createdAt is kept as a raw long, and this class does no time conversion.
     */
    private long createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEarmarkNumberStart() {
        return earmarkNumberStart;
    }

    public void setEarmarkNumberStart(String earmarkNumberStart) {
        this.earmarkNumberStart = earmarkNumberStart;
    }

    public String getEarmarkNumberEnd() {
        return earmarkNumberEnd;
    }

    public void setEarmarkNumberEnd(String earmarkNumberEnd) {
        this.earmarkNumberEnd = earmarkNumberEnd;
    }

    public int getEarmarkType() {
        return earmarkType;
    }

    public void setEarmarkType(int earmarkType) {
        this.earmarkType = earmarkType;
    }

    public int getImmType() {
        return immType;
    }

    public void setImmType(int immType) {
        this.immType = immType;
    }

    public int getImmYear() {
        return immYear;
    }

    public void setImmYear(int immYear) {
        this.immYear = immYear;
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

    public int getEarmarkTotal() {
        return earmarkTotal;
    }

    public void setEarmarkTotal(int earmarkTotal) {
        this.earmarkTotal = earmarkTotal;
    }

    public int getEarmarkRemain() {
        return earmarkRemain;
    }

    public void setEarmarkRemain(int earmarkRemain) {
        this.earmarkRemain = earmarkRemain;
    }

    public int getCateType() {
        return cateType;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all fifteen fields in declaration order: writeLong for id, makerUserId and
        // createdAt, writeString for the four text fields, and writeInt for the other eight. The
        // reader must use the matching method at each position, because reading a long as an int
        // would shift every later field by four bytes.
        dest.writeLong(this.id);
        dest.writeString(this.earmarkNumberStart);
        dest.writeString(this.earmarkNumberEnd);
        dest.writeInt(this.earmarkType);
        dest.writeInt(this.immType);
        dest.writeInt(this.immYear);
        dest.writeLong(this.makerUserId);
        dest.writeString(this.makerUser);
        dest.writeInt(this.earmarkTotal);
        dest.writeInt(this.earmarkRemain);
        dest.writeInt(this.cateType);
        dest.writeInt(this.localId);
        dest.writeInt(this.receiveId);
        dest.writeString(this.receiveName);
        dest.writeLong(this.createdAt);
    }

    /**
     * Leaves the numbers at 0 and the strings null, for building the record through the setters.
     */
    public GovMarkBean() {
    }

    protected GovMarkBean(Parcel in) {
        // Mirrors writeToParcel step for step. A text field written as null reads back as null.
        this.id = in.readLong();
        this.earmarkNumberStart = in.readString();
        this.earmarkNumberEnd = in.readString();
        this.earmarkType = in.readInt();
        this.immType = in.readInt();
        this.immYear = in.readInt();
        this.makerUserId = in.readLong();
        this.makerUser = in.readString();
        this.earmarkTotal = in.readInt();
        this.earmarkRemain = in.readInt();
        this.cateType = in.readInt();
        this.localId = in.readInt();
        this.receiveId = in.readInt();
        this.receiveName = in.readString();
        this.createdAt = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable.
     * createFromParcel passes the Parcel to the protected constructor, and newArray allocates an
     * array of nulls.
     */
    public static final Creator<GovMarkBean> CREATOR = new Creator<GovMarkBean>() {
        @Override
        public GovMarkBean createFromParcel(Parcel source) {
            return new GovMarkBean(source);
        }

        @Override
        public GovMarkBean[] newArray(int size) {
            return new GovMarkBean[size];
        }
    };
}
