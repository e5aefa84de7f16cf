/*
 * A slaughter factory with its province, city, county and town ids and names. butcherId, a
 * nullable Long, is the only writable field. Equality and hashing depend on butcherId alone. With
 * a null id, equals returns false for every argument, including the bean itself, so indexOf cannot
 * find such an entry.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ButcherFactoryBean implements Serializable {

    private long provinceId;
    private String province;
    private long cityId;
    private String city;
    private long countyId;
    private String county;
    private long townId;
    private String town;
    private Long butcherId;
    private String butcherName;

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

    public Long getButcherId() {
        return butcherId;
    }

    public void setButcherId(Long butcherId) {
        this.butcherId = butcherId;
    }

    public String getButcherName() {
        return butcherName;
    }

    /** Lists of these are searched with indexOf by butcherId. */
    @Override
    public boolean equals(Object o) {
        // Long.equals compares values, not references. Two beans whose butcherId is 1000L match
        // even when their Long objects differ.
        return o instanceof ButcherFactoryBean && butcherId != null && butcherId.equals(((ButcherFactoryBean) o).butcherId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Equal ids give equal hashes, matching equals.
        return butcherId == null ? 0 : butcherId.hashCode();
    }
}
