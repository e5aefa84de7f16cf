/*
 * Serializable profile of a government user: avatar, name, gender, ID card, phone, user level,
 * user id, and the province, city, county and town with their ids. Only avatar, name, gender and
 * ID card have setters; everything else is read-only here.
 */
package com.mz.djt.ui.login;

import java.io.Serializable;

public class GovUserInfoBean implements Serializable {

    /**
     * Boxed Long, like cityId, so an unset county id is null; townId, provinceId and userId are
     * primitives and read 0 when unset.
     */
    private Long countyId;
    private String avatar;
    private String realName;
    private long townId;
    private String province;
    private long provinceId;
    private String city;
    private Long cityId;
    private String county;
    private String town;
    private long userId;
    private Integer gender;
    private String idcard;
    private String phone;
    /**
     * Boxed, so a missing level is null; callers that unbox it must check for null first.
     */
    private Integer userLevel;

    public Long getCountyId() {
        return countyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getTownId() {
        return townId;
    }

    public String getProvince() {
        return province;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public long getUserId() {
        return userId;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getUserLevel() {
        return userLevel;
    }
}
