/*
 * Holds seven plain fields for one earmark entry, among them outId, farmsId and farmsName, and
 * implements Parcelable so it can be passed between Android components. writeToParcel writes the
 * fields in a fixed order, and the protected Parcel constructor reads them in that same order when
 * CREATOR rebuilds an instance.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailMarkOutListBean implements Parcelable {
    private long id;
    private long outId;
    private String earmarkNumber;
    private int earmarkType;
    private long vacUserId;
    private long farmsId;
    private String farmsName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOutId() {
        return outId;
    }

    public void setOutId(long outId) {
        this.outId = outId;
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

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is long, long, string, int, long, long, string; the constructor below expects
     * exactly this, so a field added here must be read at the same point there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.outId);
        dest.writeString(this.earmarkNumber);
        dest.writeInt(this.earmarkType);
        dest.writeLong(this.vacUserId);
        dest.writeLong(this.farmsId);
        dest.writeString(this.farmsName);
    }

    public RetailMarkOutListBean() {
    }

    protected RetailMarkOutListBean(Parcel in) {
        this.id = in.readLong();
        this.outId = in.readLong();
        this.earmarkNumber = in.readString();
        this.earmarkType = in.readInt();
        this.vacUserId = in.readLong();
        this.farmsId = in.readLong();
        this.farmsName = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so it must
     * keep that name; newArray only allocates, leaving every slot null.
     */
    public static final Creator<RetailMarkOutListBean> CREATOR = new Creator<RetailMarkOutListBean>() {
        @Override
        public RetailMarkOutListBean createFromParcel(Parcel source) {
            return new RetailMarkOutListBean(source);
        }

        @Override
        public RetailMarkOutListBean[] newArray(int size) {
            return new RetailMarkOutListBean[size];
        }
    };
}
