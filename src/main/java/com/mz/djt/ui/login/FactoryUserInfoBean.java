/*
 * Serializable profile of a factory user: avatar, real name, gender, ID card number, mobile and
 * status. Avatar, name, gender and ID card have setters so the profile can be edited; mobile and
 * status are read-only here.
 */
package com.mz.djt.ui.login;

import java.io.Serializable;

public class FactoryUserInfoBean implements Serializable {

    private String avatar;
    private String realName;
    /**
     * Integer rather than int, so an unset gender stays null instead of reading as 0.
     */
    private Integer gender;
    private String idcard;
    private String mobile;
    /**
     * A primitive, so an unset status reads as 0.
     */
    private int status;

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

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }
}
