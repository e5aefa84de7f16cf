package com.mz.djt.bean;

import java.io.Serializable;

public class BreedManagerBean implements Serializable {

    private int animalTwoType;
    private long farmsId;
    private String farmsName;
    private long userId;
    private String linkman;
    private String phone;
    private int stockScale;
    private long townId;
    private String province;
    private String city;
    private String county;
    private String town;
    private int animalOneType;
    private String animalTwoName;
    private long countyId;
    private String address;
    private String animalOneName;
    private long provinceId;
    private long cityId;
    private int scale;
    private String latitude;
    private String longitude;
    private String village;
    private String farmsCode;

    public int getAnimalTwoType() {
        return animalTwoType;
    }

    public long getFarmsId() {
        return farmsId;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public long getUserId() {
        return userId;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public int getStockScale() {
        return stockScale;
    }

    public long getTownId() {
        return townId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public int getAnimalOneType() {
        return animalOneType;
    }

    public String getAnimalTwoName() {
        return animalTwoName;
    }

    public long getCountyId() {
        return countyId;
    }

    public String getAddress() {
        return address;
    }

    public String getAnimalOneName() {
        return animalOneName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public int getScale() {
        return scale;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getVillage() {
        return village;
    }

    public String getFarmsCode() {
        return farmsCode;
    }
}
