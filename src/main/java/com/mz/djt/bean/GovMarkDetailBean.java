/*
 * Holds one numbered item record with its in-batch and out-batch ids, type and status codes, a
 * local id, and creation and update times. It is carried between Android components as a
 * Parcelable. The writer and the Parcel constructor list the nine fields in the same order with
 * matching Parcel types, and CREATOR links the two.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GovMarkDetailBean implements Parcelable {
    /**
     * id : 1
     * batchInId : 4
     * batchOutId : 0
     * earmarkNumber : 3000000000000001
     * earmarkType : 3
     * status : 1
     * localId : 2137
     * createdAt : 1650512597
     * updatedAt : 1650512597
     */

    private long id;
    private long batchInId;
    /**
     * batchOutId is a plain long, and nothing here treats 0, the value shown in the sample,
     * specially.
     */
    private long batchOutId;
    /**
     * The item number is stored as text and is never parsed or range-checked here.
     */
    private String earmarkNumber;
    private int earmarkType;
    /**
     * status is a raw int code with no constants or validation in this class.
     */
    private int status;
    private long localId;
    private long createdAt;
    private long updatedAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBatchInId() {
        return batchInId;
    }

    public void setBatchInId(long batchInId) {
        this.batchInId = batchInId;
    }

    public long getBatchOutId() {
        return batchOutId;
    }

    public void setBatchOutId(long batchOutId) {
        this.batchOutId = batchOutId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, batchInId and batchOutId as longs, earmarkNumber as a string,
        // earmarkType and status as ints, then localId, createdAt and updatedAt as longs. Because
        // localId is a long here, the reader must use readLong at that position, or the two
        // timestamps would be misread.
        dest.writeLong(this.id);
        dest.writeLong(this.batchInId);
        dest.writeLong(this.batchOutId);
        dest.writeString(this.earmarkNumber);
        dest.writeInt(this.earmarkType);
        dest.writeInt(this.status);
        dest.writeLong(this.localId);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
    }

    public GovMarkDetailBean() {
    }

    /**
     * Reads in exactly the writer's order and types. A null earmarkNumber comes back as null.
     */
    protected GovMarkDetailBean(Parcel in) {
        this.id = in.readLong();
        this.batchInId = in.readLong();
        this.batchOutId = in.readLong();
        this.earmarkNumber = in.readString();
        this.earmarkType = in.readInt();
        this.status = in.readInt();
        this.localId = in.readLong();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray only sizes an empty
     * array.
     */
    public static final Creator<GovMarkDetailBean> CREATOR = new Creator<GovMarkDetailBean>() {
        @Override
        public GovMarkDetailBean createFromParcel(Parcel source) {
            return new GovMarkDetailBean(source);
        }

        @Override
        public GovMarkDetailBean[] newArray(int size) {
            return new GovMarkDetailBean[size];
        }
    };
}
