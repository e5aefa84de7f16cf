/*
 * Holds nine plain fields for one earmark record and serves two roles. As a LitePal DataSupport
 * subclass it can be saved and queried through that library, and as a Parcelable it can be passed
 * between Android components. The parcel round trip covers only the nine fields declared here,
 * written by writeToParcel and read back in the same order by the protected constructor that
 * CREATOR calls. State held by the DataSupport base class is not written, so an unparcelled copy
 * carries only these fields.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class RetailMarkBean extends DataSupport implements Parcelable {
    private long id;
    private long batchId;
    private String earmarkNumber;
    private int earmarkType;
    private int status;
    private long vacUserId;
    /**
     * Kept alongside id as a separate value; the class itself never relates the two and only
     * stores and parcels both.
     */
    private long localId;
    private long createdAt;
    private long updatedAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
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

    public long getVacUserId() {
        return vacUserId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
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
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values, longs and ints around one string; the constructor reads them in this
     * same order, and a mismatch would make later longs and ints read wrong values rather than
     * fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.batchId);
        dest.writeString(this.earmarkNumber);
        dest.writeInt(this.earmarkType);
        dest.writeInt(this.status);
        dest.writeLong(this.vacUserId);
        dest.writeLong(this.localId);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
    }

    public RetailMarkBean() {
    }

    protected RetailMarkBean(Parcel in) {
        this.id = in.readLong();
        this.batchId = in.readLong();
        this.earmarkNumber = in.readString();
        this.earmarkType = in.readInt();
        this.status = in.readInt();
        this.vacUserId = in.readLong();
        this.localId = in.readLong();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
    }

    /**
     * Calls the protected constructor, which restores only the nine declared fields.
     */
    public static final Creator<RetailMarkBean> CREATOR = new Creator<RetailMarkBean>() {
        @Override
        public RetailMarkBean createFromParcel(Parcel source) {
            return new RetailMarkBean(source);
        }

        @Override
        public RetailMarkBean[] newArray(int size) {
            return new RetailMarkBean[size];
        }
    };
}
