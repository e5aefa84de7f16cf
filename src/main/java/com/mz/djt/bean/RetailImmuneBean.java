/*
 * Holds one retail immunization record that can be saved through LitePal, since it extends
 * DataSupport, and passed between Android components as a Parcelable. writeToParcel flattens every
 * field in a fixed order, and the Parcel constructor reads them back in exactly that order.
 * CREATOR hands an incoming Parcel to that constructor. The getters and setters read and write the
 * same fields that both Parcel paths use. Some fields, such as number and createdAt, have only a
 * getter here, so the shown code fills them only from a Parcel.
 */
package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * Extending DataSupport makes this a LitePal model. Implementing Parcelable requires
 * writeToParcel, describeContents and a public static CREATOR.
 */
public class RetailImmuneBean extends DataSupport implements Parcelable {

    private int offline;
    private String number;
    private int immType;
    private long createdAt;
    private long immDate;
    private long farmsId;
    private String farmsName;
    private String linkman;
    private String phone;
    /**
     * Each of the three earmark lists may be null. writeStringList records a null list so that
     * createStringArrayList reads it back as null, and a non-null list comes back as a new
     * ArrayList.
     */
    private List<String> earmarkPigList;
    private List<String> earmarkOxList;
    private List<String> earmarkSheepList;
    /**
     * vacType1 to vacType11 are eleven separate int fields rather than an array. Each is written
     * and read on its own, so adding a twelfth needs a new field plus a matching step at the same
     * position in both Parcel methods.
     */
    private int vacType1;
    private int vacType2;
    private int vacType3;
    private int vacType4;
    private int vacType5;
    private int vacType6;
    private int vacType7;
    private int vacType8;
    private int vacType9;
    private int vacType10;
    private int vacType11;
    /**
     * Sits between vacType11 and vacUserId in the Parcel order, and is 0 unless set.
     */
    private long id;
    private long vacUserId;
    private String vacUserName;
    private String makerUser;
    private long commitId;

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public String getNumber() {
        return number;
    }

    public int getImmType() {
        return immType;
    }

    public void setImmType(int immType) {
        this.immType = immType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setImmDate(long immDate) {
        this.immDate = immDate;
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

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getEarmarkPigList() {
        return earmarkPigList;
    }

    public void setEarmarkPigList(List<String> earmarkPigList) {
        this.earmarkPigList = earmarkPigList;
    }

    public List<String> getEarmarkOxList() {
        return earmarkOxList;
    }

    public void setEarmarkOxList(List<String> earmarkOxList) {
        this.earmarkOxList = earmarkOxList;
    }

    public List<String> getEarmarkSheepList() {
        return earmarkSheepList;
    }

    public void setEarmarkSheepList(List<String> earmarkSheepList) {
        this.earmarkSheepList = earmarkSheepList;
    }

    public int getVacType1() {
        return vacType1;
    }

    public void setVacType1(int vacType1) {
        this.vacType1 = vacType1;
    }

    public int getVacType2() {
        return vacType2;
    }

    public void setVacType2(int vacType2) {
        this.vacType2 = vacType2;
    }

    public int getVacType3() {
        return vacType3;
    }

    public void setVacType3(int vacType3) {
        this.vacType3 = vacType3;
    }

    public int getVacType4() {
        return vacType4;
    }

    public void setVacType4(int vacType4) {
        this.vacType4 = vacType4;
    }

    public int getVacType5() {
        return vacType5;
    }

    public void setVacType5(int vacType5) {
        this.vacType5 = vacType5;
    }

    public int getVacType6() {
        return vacType6;
    }

    public void setVacType6(int vacType6) {
        this.vacType6 = vacType6;
    }

    public int getVacType7() {
        return vacType7;
    }

    public void setVacType7(int vacType7) {
        this.vacType7 = vacType7;
    }

    public int getVacType8() {
        return vacType8;
    }

    public void setVacType8(int vacType8) {
        this.vacType8 = vacType8;
    }

    public int getVacType9() {
        return vacType9;
    }

    public void setVacType9(int vacType9) {
        this.vacType9 = vacType9;
    }

    public int getVacType10() {
        return vacType10;
    }

    public void setVacType10(int vacType10) {
        this.vacType10 = vacType10;
    }

    public int getVacType11() {
        return vacType11;
    }

    public void setVacType11(int vacType11) {
        this.vacType11 = vacType11;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    public void setVacUserName(String vacUserName) {
        this.vacUserName = vacUserName;
    }

    public void setMakerUser(String makerUser) {
        this.makerUser = makerUser;
    }

    public long getCommitId() {
        return commitId;
    }

    public void setCommitId(long commitId) {
        this.commitId = commitId;
    }

    /**
     * Creates an empty record: primitives start at 0 and references at null, including the three
     * lists.
     */
    public RetailImmuneBean() {
    }

    /**
     * Reads in the order writeToParcel writes: int, String, int, three longs, three Strings, three
     * string lists, eleven ints, two longs, two Strings, one long. A Parcel carries no field
     * names, so reordering or inserting a step on only one side shifts every later read and gives
     * wrong values or a failed read.
     */
    protected RetailImmuneBean(Parcel in) {
        offline = in.readInt();
        number = in.readString();
        immType = in.readInt();
        createdAt = in.readLong();
        immDate = in.readLong();
        farmsId = in.readLong();
        farmsName = in.readString();
        linkman = in.readString();
        phone = in.readString();
        // Pairs with writeStringList on the write side.
        earmarkPigList = in.createStringArrayList();
        earmarkOxList = in.createStringArrayList();
        earmarkSheepList = in.createStringArrayList();
        vacType1 = in.readInt();
        vacType2 = in.readInt();
        vacType3 = in.readInt();
        vacType4 = in.readInt();
        vacType5 = in.readInt();
        vacType6 = in.readInt();
        vacType7 = in.readInt();
        vacType8 = in.readInt();
        vacType9 = in.readInt();
        vacType10 = in.readInt();
        vacType11 = in.readInt();
        id = in.readLong();
        vacUserId = in.readLong();
        vacUserName = in.readString();
        makerUser = in.readString();
        commitId = in.readLong();
    }

    /**
     * Must stay in step with the Parcel constructor, field for field. flags is not used, so every
     * call writes the same bytes for the same state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offline);
        dest.writeString(number);
        dest.writeInt(immType);
        dest.writeLong(createdAt);
        dest.writeLong(immDate);
        dest.writeLong(farmsId);
        dest.writeString(farmsName);
        dest.writeString(linkman);
        dest.writeString(phone);
        // Accepts a null list and records it so that the read side yields null.
        dest.writeStringList(earmarkPigList);
        dest.writeStringList(earmarkOxList);
        dest.writeStringList(earmarkSheepList);
        dest.writeInt(vacType1);
        dest.writeInt(vacType2);
        dest.writeInt(vacType3);
        dest.writeInt(vacType4);
        dest.writeInt(vacType5);
        dest.writeInt(vacType6);
        dest.writeInt(vacType7);
        dest.writeInt(vacType8);
        dest.writeInt(vacType9);
        dest.writeInt(vacType10);
        dest.writeInt(vacType11);
        dest.writeLong(id);
        dest.writeLong(vacUserId);
        dest.writeString(vacUserName);
        dest.writeString(makerUser);
        dest.writeLong(commitId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when unmarshalling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<RetailImmuneBean> CREATOR = new Creator<RetailImmuneBean>() {
        @Override
        public RetailImmuneBean createFromParcel(Parcel source) {
            return new RetailImmuneBean(source);
        }

        @Override
        public RetailImmuneBean[] newArray(int size) {
            return new RetailImmuneBean[size];
        }
    };
}
