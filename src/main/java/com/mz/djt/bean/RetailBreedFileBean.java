/*
 * Holds one retail breeding file for a farm: a number, village, contact, farm id and name, an
 * apply time, and five counters for each of seven animal groups (pig, ox, sheep, chicken, duck,
 * goose, other). Extending LitePal's DataSupport lets it be saved locally, and Parcelable lets it
 * be put into an Intent or Bundle. writeToParcel writes the fields in one fixed order and the
 * Parcel constructor reads them back in that same order, while CREATOR is how the platform reaches
 * that constructor. These three must change together whenever a field is added or moved.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * Only the fields declared here are written to the parcel; nothing held by the DataSupport
 * superclass is written.
 */
public class RetailBreedFileBean extends DataSupport implements Parcelable {

    /**
     * offLine is an int flag with no range check, and it is the first value in the parcel layout.
     */
    private int offLine;
    private String number;
    /**
     * The current-scale counters are declared from otherScale to pigScale, and both the parcel
     * writer and the reader follow that same order.
     */
    private int otherScale;
    private int gooseScale;
    private int duckScale;
    private int chickenScale;
    private int sheepScale;
    private int oxScale;
    private int pigScale;
    /**
     * village and number have getters but no setters, so here they are filled only by the Parcel
     * constructor or from outside the accessors.
     */
    private String village;
    private String linkman;
    private String phone;
    /**
     * The Old and Die counters come in pairs per animal group, pig first. They are independent
     * ints, and nothing here checks them against the current scale.
     */
    private int pigScaleOld;
    private int pigScaleDie;
    private int oxScaleOld;
    private int oxScaleDie;
    private int sheepScaleOld;
    private int sheepScaleDie;
    private int chickenScaleOld;
    private int chickenScaleDie;
    private int duckScaleOld;
    private int duckScaleDie;
    private int gooseScaleOld;
    private int gooseScaleDie;
    private int otherScaleOld;
    private int otherScaleDie;
    private long applyAt;
    private long farmsId;
    /**
     * farmsName has a setter but no getter, yet its value still travels through the parcel.
     */
    private String farmsName;
    private long id;
    /**
     * The Out and In counters, again one pair per animal group from pig to other, have setters
     * only and come last in the parcel layout.
     */
    private int pigScaleOut;
    private int pigScaleIn;
    private int oxScaleOut;
    private int oxScaleIn;
    private int sheepScaleOut;
    private int sheepScaleIn;
    private int chickenScaleOut;
    private int chickenScaleIn;
    private int duckScaleOut;
    private int duckScaleIn;
    private int gooseScaleOut;
    private int gooseScaleIn;
    private int otherScaleOut;
    private int otherScaleIn;

    public int getOffLine() {
        return offLine;
    }

    public void setOffLine(int offLine) {
        this.offLine = offLine;
    }

    public String getNumber() {
        return number;
    }

    public int getOtherScale() {
        return otherScale;
    }

    public void setOtherScale(int otherScale) {
        this.otherScale = otherScale;
    }

    public int getGooseScale() {
        return gooseScale;
    }

    public void setGooseScale(int gooseScale) {
        this.gooseScale = gooseScale;
    }

    public int getDuckScale() {
        return duckScale;
    }

    public void setDuckScale(int duckScale) {
        this.duckScale = duckScale;
    }

    public int getChickenScale() {
        return chickenScale;
    }

    public void setChickenScale(int chickenScale) {
        this.chickenScale = chickenScale;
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

    public int getPigScale() {
        return pigScale;
    }

    public void setPigScale(int pigScale) {
        this.pigScale = pigScale;
    }

    public String getVillage() {
        return village;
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

    public int getPigScaleOld() {
        return pigScaleOld;
    }

    public void setPigScaleOld(int pigScaleOld) {
        this.pigScaleOld = pigScaleOld;
    }

    public int getPigScaleDie() {
        return pigScaleDie;
    }

    public void setPigScaleDie(int pigScaleDie) {
        this.pigScaleDie = pigScaleDie;
    }

    public int getOxScaleOld() {
        return oxScaleOld;
    }

    public void setOxScaleOld(int oxScaleOld) {
        this.oxScaleOld = oxScaleOld;
    }

    public int getOxScaleDie() {
        return oxScaleDie;
    }

    public void setOxScaleDie(int oxScaleDie) {
        this.oxScaleDie = oxScaleDie;
    }

    public int getSheepScaleOld() {
        return sheepScaleOld;
    }

    public void setSheepScaleOld(int sheepScaleOld) {
        this.sheepScaleOld = sheepScaleOld;
    }

    public int getSheepScaleDie() {
        return sheepScaleDie;
    }

    public void setSheepScaleDie(int sheepScaleDie) {
        this.sheepScaleDie = sheepScaleDie;
    }

    public int getChickenScaleOld() {
        return chickenScaleOld;
    }

    public void setChickenScaleOld(int chickenScaleOld) {
        this.chickenScaleOld = chickenScaleOld;
    }

    public int getChickenScaleDie() {
        return chickenScaleDie;
    }

    public void setChickenScaleDie(int chickenScaleDie) {
        this.chickenScaleDie = chickenScaleDie;
    }

    public int getDuckScaleOld() {
        return duckScaleOld;
    }

    public void setDuckScaleOld(int duckScaleOld) {
        this.duckScaleOld = duckScaleOld;
    }

    public int getDuckScaleDie() {
        return duckScaleDie;
    }

    public void setDuckScaleDie(int duckScaleDie) {
        this.duckScaleDie = duckScaleDie;
    }

    public int getGooseScaleOld() {
        return gooseScaleOld;
    }

    public void setGooseScaleOld(int gooseScaleOld) {
        this.gooseScaleOld = gooseScaleOld;
    }

    public int getGooseScaleDie() {
        return gooseScaleDie;
    }

    public void setGooseScaleDie(int gooseScaleDie) {
        this.gooseScaleDie = gooseScaleDie;
    }

    public int getOtherScaleOld() {
        return otherScaleOld;
    }

    public void setOtherScaleOld(int otherScaleOld) {
        this.otherScaleOld = otherScaleOld;
    }

    public int getOtherScaleDie() {
        return otherScaleDie;
    }

    public void setOtherScaleDie(int otherScaleDie) {
        this.otherScaleDie = otherScaleDie;
    }

    public long getApplyAt() {
        return applyAt;
    }

    public void setApplyAt(long applyAt) {
        this.applyAt = applyAt;
    }

    public long getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(long farmsId) {
        this.farmsId = farmsId;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPigScaleOut(int pigScaleOut) {
        this.pigScaleOut = pigScaleOut;
    }

    public void setPigScaleIn(int pigScaleIn) {
        this.pigScaleIn = pigScaleIn;
    }

    public void setOxScaleOut(int oxScaleOut) {
        this.oxScaleOut = oxScaleOut;
    }

    public void setOxScaleIn(int oxScaleIn) {
        this.oxScaleIn = oxScaleIn;
    }

    public void setSheepScaleOut(int sheepScaleOut) {
        this.sheepScaleOut = sheepScaleOut;
    }

    public void setSheepScaleIn(int sheepScaleIn) {
        this.sheepScaleIn = sheepScaleIn;
    }

    public void setChickenScaleOut(int chickenScaleOut) {
        this.chickenScaleOut = chickenScaleOut;
    }

    public void setChickenScaleIn(int chickenScaleIn) {
        this.chickenScaleIn = chickenScaleIn;
    }

    public void setDuckScaleOut(int duckScaleOut) {
        this.duckScaleOut = duckScaleOut;
    }

    public void setDuckScaleIn(int duckScaleIn) {
        this.duckScaleIn = duckScaleIn;
    }

    public void setGooseScaleOut(int gooseScaleOut) {
        this.gooseScaleOut = gooseScaleOut;
    }

    public void setGooseScaleIn(int gooseScaleIn) {
        this.gooseScaleIn = gooseScaleIn;
    }

    public void setOtherScaleOut(int otherScaleOut) {
        this.otherScaleOut = otherScaleOut;
    }

    public void setOtherScaleIn(int otherScaleIn) {
        this.otherScaleIn = otherScaleIn;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one keeps plain construction available. A bean made this way starts with every counter
     * at 0 and every string null.
     */
    public RetailBreedFileBean() {
    }

    /**
     * Reads the 44 fields in exactly the order writeToParcel wrote them, using the matching call
     * type for each. Parcel values carry no names, so order is the only link. If writeToParcel put
     * farmsId before applyAt while this reader stayed as is, applyAt would receive the farm id and
     * farmsId the apply time. The constructor is protected so that a subclass can chain to it, and
     * CREATOR calls it.
     */
    protected RetailBreedFileBean(Parcel in) {
        offLine = in.readInt();
        number = in.readString();
        otherScale = in.readInt();
        gooseScale = in.readInt();
        duckScale = in.readInt();
        chickenScale = in.readInt();
        sheepScale = in.readInt();
        oxScale = in.readInt();
        pigScale = in.readInt();
        village = in.readString();
        linkman = in.readString();
        phone = in.readString();
        pigScaleOld = in.readInt();
        pigScaleDie = in.readInt();
        oxScaleOld = in.readInt();
        oxScaleDie = in.readInt();
        sheepScaleOld = in.readInt();
        sheepScaleDie = in.readInt();
        chickenScaleOld = in.readInt();
        chickenScaleDie = in.readInt();
        duckScaleOld = in.readInt();
        duckScaleDie = in.readInt();
        gooseScaleOld = in.readInt();
        gooseScaleDie = in.readInt();
        otherScaleOld = in.readInt();
        otherScaleDie = in.readInt();
        // applyAt, farmsId and id were written with writeLong and must be read with readLong.
        // Reading one of them with readInt would misalign every value after it.
        applyAt = in.readLong();
        farmsId = in.readLong();
        // readString gives back null when writeString was given null, so a missing farms name
        // stays null after the round trip.
        farmsName = in.readString();
        id = in.readLong();
        pigScaleOut = in.readInt();
        pigScaleIn = in.readInt();
        oxScaleOut = in.readInt();
        oxScaleIn = in.readInt();
        sheepScaleOut = in.readInt();
        sheepScaleIn = in.readInt();
        chickenScaleOut = in.readInt();
        chickenScaleIn = in.readInt();
        duckScaleOut = in.readInt();
        duckScaleIn = in.readInt();
        gooseScaleOut = in.readInt();
        gooseScaleIn = in.readInt();
        otherScaleOut = in.readInt();
        otherScaleIn = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offLine);
        dest.writeString(number);
        dest.writeInt(otherScale);
        dest.writeInt(gooseScale);
        dest.writeInt(duckScale);
        dest.writeInt(chickenScale);
        dest.writeInt(sheepScale);
        dest.writeInt(oxScale);
        dest.writeInt(pigScale);
        dest.writeString(village);
        dest.writeString(linkman);
        dest.writeString(phone);
        dest.writeInt(pigScaleOld);
        dest.writeInt(pigScaleDie);
        dest.writeInt(oxScaleOld);
        dest.writeInt(oxScaleDie);
        dest.writeInt(sheepScaleOld);
        dest.writeInt(sheepScaleDie);
        dest.writeInt(chickenScaleOld);
        dest.writeInt(chickenScaleDie);
        dest.writeInt(duckScaleOld);
        dest.writeInt(duckScaleDie);
        dest.writeInt(gooseScaleOld);
        dest.writeInt(gooseScaleDie);
        dest.writeInt(otherScaleOld);
        dest.writeInt(otherScaleDie);
        // A new field must be written here and read at the same position in the Parcel
        // constructor. Appending it after otherScaleIn in both keeps them in step.
        dest.writeLong(applyAt);
        dest.writeLong(farmsId);
        dest.writeString(farmsName);
        dest.writeLong(id);
        dest.writeInt(pigScaleOut);
        dest.writeInt(pigScaleIn);
        dest.writeInt(oxScaleOut);
        dest.writeInt(oxScaleIn);
        dest.writeInt(sheepScaleOut);
        dest.writeInt(sheepScaleIn);
        dest.writeInt(chickenScaleOut);
        dest.writeInt(chickenScaleIn);
        dest.writeInt(duckScaleOut);
        dest.writeInt(duckScaleIn);
        dest.writeInt(gooseScaleOut);
        dest.writeInt(gooseScaleIn);
        dest.writeInt(otherScaleOut);
        dest.writeInt(otherScaleIn);
    }

    @Override
    public int describeContents() {
        // 0 tells the platform that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * The platform finds this public static CREATOR by name when unparceling, and createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<RetailBreedFileBean> CREATOR = new Creator<RetailBreedFileBean>() {
        @Override
        public RetailBreedFileBean createFromParcel(Parcel source) {
            return new RetailBreedFileBean(source);
        }

        @Override
        public RetailBreedFileBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, used when the platform
            // rebuilds a typed array of these beans.
            return new RetailBreedFileBean[size];
        }
    };
}
