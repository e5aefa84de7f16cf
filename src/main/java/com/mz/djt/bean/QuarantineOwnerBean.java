/*
 * Carries an owner's name, mobile and ID card strings between Android components as a Parcelable.
 * writeToParcel writes the three strings, and the Parcel constructor reads them back in the same
 * order. The platform uses CREATOR to rebuild instances from a Parcel.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuarantineOwnerBean implements Parcelable {

    private String owner;
    private String ownerMobile;
    private String idcard;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor, so a new field has to be
     * added to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.owner);
        dest.writeString(this.ownerMobile);
        dest.writeString(this.idcard);
    }

    public QuarantineOwnerBean() {
    }

    protected QuarantineOwnerBean(Parcel in) {
        this.owner = in.readString();
        this.ownerMobile = in.readString();
        this.idcard = in.readString();
    }

    /**
     * Android locates this public static final field by the name CREATOR when unparcelling;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<QuarantineOwnerBean> CREATOR = new Parcelable.Creator<QuarantineOwnerBean>() {
        @Override
        public QuarantineOwnerBean createFromParcel(Parcel source) {
            return new QuarantineOwnerBean(source);
        }

        @Override
        public QuarantineOwnerBean[] newArray(int size) {
            return new QuarantineOwnerBean[size];
        }
    };
}
