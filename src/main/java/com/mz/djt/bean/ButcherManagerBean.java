/*
 * Read-only pairing of a slaughter factory's id and name with province, city, county and town ids
 * and names. It has no setters and keeps Object's equals and hashCode. Two instances with the same
 * butcherId therefore count as different.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ButcherManagerBean implements Serializable {

    private long butcherId;
    private String butcherName;
    private long provinceId;
    private String province;
    private long cityId;
    private String city;
    private long countyId;
    private String county;
    private long townId;
    private String town;

    public long getButcherId() {
        return butcherId;
    }

    public String getButcherName() {
        return butcherName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvince() {
        return province;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public long getCountyId() {
        return countyId;
    }

    public String getCounty() {
        return county;
    }

    public long getTownId() {
        return townId;
    }

    public String getTown() {
        return town;
    }
}
