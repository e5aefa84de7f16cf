package com.mz.djt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Passed as Serializable (retail farm files) and as Parcelable (SelectRetailFarmActivity's choice).
 */
public class RetailFarmBean implements Serializable, Parcelable {

    private long farmsId;
    private String farmsName;
    private String village;
    private String idcard;
    private String vacUserName;
    private String address;
    private String linkman;
    private String phone;
    private int pigScale;
    private int sheepScale;
    private int oxScale;
    private int chickenScale;
    private int duckScale;
    private int gooseScale;
    private int otherScale;
    private int status;
    private String province;
    private String city;
    private String county;
    private String town;
    private Long villageId;
    private long provinceId;
    private long cityId;
    private long countyId;
    private long townId;
    private long createdId;
    private long vacUserId;

    public long getFarmsId() {
        return farmsId;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public Long getVillageId() {
        return villageId;
    }

    public void setVillageId(Long villageId) {
        this.villageId = villageId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public void setTownId(long townId) {
        this.townId = townId;
    }

    public void setCreatedId(long createdId) {
        this.createdId = createdId;
    }

    public void setVacUserId(long vacUserId) {
        this.vacUserId = vacUserId;
    }

    public RetailFarmBean() {
    }

    protected RetailFarmBean(Parcel in) {
        farmsId = in.readLong();
        farmsName = in.readString();
        village = in.readString();
        idcard = in.readString();
        vacUserName = in.readString();
        address = in.readString();
        linkman = in.readString();
        phone = in.readString();
        pigScale = in.readInt();
        sheepScale = in.readInt();
        oxScale = in.readInt();
        chickenScale = in.readInt();
        duckScale = in.readInt();
        gooseScale = in.readInt();
        otherScale = in.readInt();
        status = in.readInt();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        town = in.readString();
        villageId = (Long) in.readValue(Long.class.getClassLoader());
        provinceId = in.readLong();
        cityId = in.readLong();
        countyId = in.readLong();
        townId = in.readLong();
        createdId = in.readLong();
        vacUserId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(farmsId);
        dest.writeString(farmsName);
        dest.writeString(village);
        dest.writeString(idcard);
        dest.writeString(vacUserName);
        dest.writeString(address);
        dest.writeString(linkman);
        dest.writeString(phone);
        dest.writeInt(pigScale);
        dest.writeInt(sheepScale);
        dest.writeInt(oxScale);
        dest.writeInt(chickenScale);
        dest.writeInt(duckScale);
        dest.writeInt(gooseScale);
        dest.writeInt(otherScale);
        dest.writeInt(status);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(town);
        dest.writeValue(villageId);
        dest.writeLong(provinceId);
        dest.writeLong(cityId);
        dest.writeLong(countyId);
        dest.writeLong(townId);
        dest.writeLong(createdId);
        dest.writeLong(vacUserId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
