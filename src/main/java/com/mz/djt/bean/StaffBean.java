/*
 * Holds one staff member's account fields: factory id, user id, real and auth names, phone, title
 * and title name, status, master and creator id. It is a plain serializable holder with no checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class StaffBean implements Serializable {

    private long factoryId;
    private String realName;
    private String authName;
    private String phone;
    /**
     * title and titleName are separate fields. Only titleName has a getter, and title has only a
     * setter.
     */
    private String titleName;
    private long userId;
    private String title;
    private int status;
    /**
     * An Integer, so it may be null, unlike the int status.
     */
    private Integer master;
    private long createdId;

    public long getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(long factoryId) {
        this.factoryId = factoryId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public long getUserId() {
        return userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setMaster(Integer master) {
        this.master = master;
    }

    public void setCreatedId(long createdId) {
        this.createdId = createdId;
    }
}
