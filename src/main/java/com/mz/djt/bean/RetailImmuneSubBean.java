/*
 * Holds eight plain fields behind getters and setters, can be copied with customClone, and can be
 * sent between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor reads them back in that same sequence. CREATOR is the entry
 * point Android uses to call that constructor. No field is validated, so zero ids and null names
 * pass through unchanged.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailImmuneSubBean implements Parcelable {
    private long id;
    private long immId;
    private int animalType;
    private String animalTypeName;
    private int vacType;
    private String vacTypeName;
    private int quantity;
    private long createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getImmId() {
        return immId;
    }

    public void setImmId(long immId) {
        this.immId = immId;
    }

    public int getAnimalType() {
        return animalType;
    }

    public void setAnimalType(int animalType) {
        this.animalType = animalType;
    }

    public String getAnimalTypeName() {
        return animalTypeName;
    }

    public void setAnimalTypeName(String animalTypeName) {
        this.animalTypeName = animalTypeName;
    }

    public int getVacType() {
        return vacType;
    }

    public void setVacType(int vacType) {
        this.vacType = vacType;
    }

    public String getVacTypeName() {
        return vacTypeName;
    }

    public void setVacTypeName(String vacTypeName) {
        this.vacTypeName = vacTypeName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Builds a new instance through the setters so all eight fields match this one; the two name
     * strings are shared, which is harmless because String is immutable. A field added to the
     * class must also be copied here, or the clone leaves it at 0 or null.
     */
    public RetailImmuneSubBean customClone(){
        RetailImmuneSubBean retailImmuneSubBean = new RetailImmuneSubBean();
        retailImmuneSubBean.setId(this.id);
        retailImmuneSubBean.setQuantity(this.quantity);
        retailImmuneSubBean.setAnimalTypeName(this.animalTypeName);
        retailImmuneSubBean.setAnimalType(this.animalType);
        retailImmuneSubBean.setCreatedAt(this.createdAt);
        retailImmuneSubBean.setImmId(this.immId);
        retailImmuneSubBean.setVacType(this.vacType);
        retailImmuneSubBean.setVacTypeName(this.vacTypeName);
        return retailImmuneSubBean;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (long, long, int, string, int, string, int, long) is the format the Parcel
     * constructor expects; reordering or adding a field in only one of the two places shifts every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.immId);
        dest.writeInt(this.animalType);
        dest.writeString(this.animalTypeName);
        dest.writeInt(this.vacType);
        dest.writeString(this.vacTypeName);
        dest.writeInt(this.quantity);
        dest.writeLong(this.createdAt);
    }

    public RetailImmuneSubBean() {
    }

    protected RetailImmuneSubBean(Parcel in) {
        this.id = in.readLong();
        this.immId = in.readLong();
        this.animalType = in.readInt();
        this.animalTypeName = in.readString();
        this.vacType = in.readInt();
        this.vacTypeName = in.readString();
        this.quantity = in.readInt();
        this.createdAt = in.readLong();
    }

    /**
     * Android finds this field by the name CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<RetailImmuneSubBean> CREATOR = new Creator<RetailImmuneSubBean>() {
        @Override
        public RetailImmuneSubBean createFromParcel(Parcel source) {
            return new RetailImmuneSubBean(source);
        }

        @Override
        public RetailImmuneSubBean[] newArray(int size) {
            return new RetailImmuneSubBean[size];
        }
    };
}
