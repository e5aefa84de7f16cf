/*
 * Describes one farm in a list: its ids and names, a contact and phone, a status, a village and a
 * flag for immune recommendation. As a LitePal DataSupport subclass, its fields can be saved to
 * and loaded from the local database through LitePal's methods. As a Parcelable, it can also be
 * passed between Android components. writeToParcel and the Parcel constructor share one field
 * order, so a field added to one must be added at the same point in the other.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * 获取农场列表
 */
public class RetailsFarmListItemBean extends DataSupport implements Parcelable {

    /**
     * 是否为免疫推荐的牧场  0，否，1是
     */
    private int immune;
    private long farmsId;   // 牧场Id
    private String farmsCode;   // 养殖场编码
    private String farmsName;   // 牧场名称
    private String linkman; // 联系人
    private String phone;   // 联系人电话
    private int status; // 养殖场状态
    /**
     * 牧场所在的行政村
     */
    private String village;

    /**
     * Returns the stored value as is; nothing here limits it to the 0 and 1 that the field comment
     * documents.
     */
    public int getImmune() {
        return immune;
    }

    public void setImmune(int immune) {
        this.immune = immune;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public long getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(long farmsId) {
        this.farmsId = farmsId;
    }

    public String getFarmsCode() {
        return farmsCode;
    }

    public void setFarmsCode(String farmsCode) {
        this.farmsCode = farmsCode;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Must stay explicit because declaring the Parcel constructor removes Java's implicit
     * no-argument one. It leaves strings null and numbers 0.
     */
    public RetailsFarmListItemBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes farmsId first and village last. The constructor below must read the values in
        // this same sequence, since a Parcel holds only values and no field names.
        dest.writeLong(this.farmsId);
        dest.writeString(this.farmsCode);
        dest.writeString(this.farmsName);
        dest.writeString(this.linkman);
        dest.writeString(this.phone);
        dest.writeInt(this.status);
        dest.writeString(this.village);
    }

    protected RetailsFarmListItemBean(Parcel in) {
        // Each read must match the type and position of the write above. Reading an int where a
        // long was written would misalign every later field.
        this.farmsId = in.readLong();
        this.farmsCode = in.readString();
        this.farmsName = in.readString();
        this.linkman = in.readString();
        this.phone = in.readString();
        this.status = in.readInt();
        this.village = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<RetailsFarmListItemBean> CREATOR = new Creator<RetailsFarmListItemBean>() {
        @Override
        public RetailsFarmListItemBean createFromParcel(Parcel source) {
            return new RetailsFarmListItemBean(source);
        }

        @Override
        public RetailsFarmListItemBean[] newArray(int size) {
            return new RetailsFarmListItemBean[size];
        }
    };
}
