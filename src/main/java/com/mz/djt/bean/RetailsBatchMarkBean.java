/*
 * Holds one earmark number range given to a user, made of start and end strings and a type code,
 * and passes it between Android components as a Parcelable. Both ends are kept as text, so no
 * ordering or range check is done here. writeToParcel and the Parcel constructor must keep the
 * same five-field order.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取用户耳标号段
 */
public class RetailsBatchMarkBean implements Parcelable {

    /**
     * id : 0
     * earmarkNumberStart : string
     * earmarkNumberEnd : string
     * earmarkType : 0
     * vacUserId : 0
     */

    private long id;
    /**
     * Kept as text, so leading zeros survive. Comparing two such values as strings orders them by
     * characters, not by numeric value.
     */
    private String earmarkNumberStart;  // 耳标号开始
    private String earmarkNumberEnd;    // 耳标号结束
    private int earmarkType;    // 耳标类型
    private long vacUserId; // 当前用户Id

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

    public long getVacUserId() {
        return vacUserId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, start, end, type and then user id. The Parcel constructor reads them back in
        // exactly this order.
        dest.writeLong(this.id);
        dest.writeString(this.earmarkNumberStart);
        dest.writeString(this.earmarkNumberEnd);
        dest.writeInt(this.earmarkType);
        dest.writeLong(this.vacUserId);
    }

    /**
     * Needed explicitly because the Parcel constructor removes Java's implicit one. It leaves both
     * range ends null and the numbers at 0.
     */
    public RetailsBatchMarkBean() {
    }

    protected RetailsBatchMarkBean(Parcel in) {
        this.id = in.readLong();
        this.earmarkNumberStart = in.readString();
        this.earmarkNumberEnd = in.readString();
        this.earmarkType = in.readInt();
        this.vacUserId = in.readLong();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<RetailsBatchMarkBean> CREATOR = new Creator<RetailsBatchMarkBean>() {
        @Override
        public RetailsBatchMarkBean createFromParcel(Parcel source) {
            return new RetailsBatchMarkBean(source);
        }

        @Override
        public RetailsBatchMarkBean[] newArray(int size) {
            return new RetailsBatchMarkBean[size];
        }
    };
}
