/*
 * Adds to the breed-manager farm record an idcard value, the vacUser name and id, seven
 * per-species scale counts, a village id and a creator id. Its Parcel form is the parent's layout
 * followed by these twelve fields. The constructor and writeToParcel must therefore each handle
 * the parent first and then the same twelve fields in the same order.
 */
package com.mz.djt.bean;

import android.os.Parcel;

import java.io.Serializable;

/**
 * A retail farm with its owner, area and stock. Passed as Serializable (retail farm files) and as
 * Parcelable (SelectRetailFarmActivity's choice, which the ear-mark screens read as the list item
 * and the retail ear-mark input as the farm bean it extends).
 */
public class RetailFarmBean extends BreedManagerBean implements Serializable {

    private String idcard;
    private String vacUserName;
    private int pigScale;
    private int sheepScale;
    private int oxScale;
    private int chickenScale;
    private int duckScale;
    private int gooseScale;
    private int otherScale;
    /**
     * villageId is a boxed Long so that it can be null, which is why it goes through writeValue
     * and readValue rather than writeLong and readLong.
     */
    private Long villageId;
    /**
     * createdId and vacUserId have setters only, but both still travel through the parcel.
     */
    private long createdId;
    private long vacUserId;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getVacUserName() {
        return vacUserName;
    }

    public void setVacUserName(String vacUserName) {
        this.vacUserName = vacUserName;
    }

    public int getPigScale() {
        return pigScale;
    }

    public void setPigScale(int pigScale) {
        this.pigScale = pigScale;
    }

    public int getSheepScale() {
        return sheepScale;
    }

    public void setSheepScale(int sheepScale) {
        this.sheepScale = sheepScale;
    }

    public int getOxScale() {
        return oxScale;
    }

    public void setOxScale(int oxScale) {
        this.oxScale = oxScale;
    }

    public int getChickenScale() {
        return chickenScale;
    }

    public void setChickenScale(int chickenScale) {
        this.chickenScale = chickenScale;
    }

    public int getDuckScale() {
        return duckScale;
    }

    public void setDuckScale(int duckScale) {
        this.duckScale = duckScale;
    }

    public int getGooseScale() {
        return gooseScale;
    }

    public void setGooseScale(int gooseScale) {
        this.gooseScale = gooseScale;
    }

    public int getOtherScale() {
        return otherScale;
    }

    public void setOtherScale(int otherScale) {
        this.otherScale = otherScale;
    }

    public Long getVillageId() {
        return villageId;
    }

    public void setVillageId(Long villageId) {
        this.villageId = villageId;
    }

    public void setCreatedId(long createdId) {
        this.createdId = createdId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one. A bean
     * built this way starts with its fields at 0 or null.
     */
    public RetailFarmBean() {
    }

    /**
     * super(in) must come first because the parent's values sit ahead of these in the parcel.
     * Reading idcard first would take the parent's first value instead.
     */
    protected RetailFarmBean(Parcel in) {
        super(in);
        idcard = in.readString();
        vacUserName = in.readString();
        pigScale = in.readInt();
        sheepScale = in.readInt();
        oxScale = in.readInt();
        chickenScale = in.readInt();
        duckScale = in.readInt();
        gooseScale = in.readInt();
        otherScale = in.readInt();
        // writeValue records a type tag before the value, so readValue returns the stored Long or
        // null, which readLong could not restore.
        villageId = (Long) in.readValue(Long.class.getClassLoader());
        createdId = in.readLong();
        vacUserId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, matching the super(in) call in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(idcard);
        dest.writeString(vacUserName);
        dest.writeInt(pigScale);
        dest.writeInt(sheepScale);
        dest.writeInt(oxScale);
        dest.writeInt(chickenScale);
        dest.writeInt(duckScale);
        dest.writeInt(gooseScale);
        dest.writeInt(otherScale);
        dest.writeValue(villageId);
        dest.writeLong(createdId);
        dest.writeLong(vacUserId);
    }

    /**
     * Parcel looks up CREATOR on the concrete class it rebuilds, so this field makes unparceling
     * produce a RetailFarmBean that reads all twelve extra fields.
     */
    public static final Creator<RetailFarmBean> CREATOR = new Creator<RetailFarmBean>() {
        @Override
        public RetailFarmBean createFromParcel(Parcel source) {
            return new RetailFarmBean(source);
        }

        @Override
        public RetailFarmBean[] newArray(int size) {
            return new RetailFarmBean[size];
        }
    };
}
