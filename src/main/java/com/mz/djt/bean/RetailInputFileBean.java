/*
 * Holds one input file: a number, lists of drug and feed items, a farm id and name, an apply time,
 * contact fields and an update time. The class is a plain serializable holder with no checks. When
 * it is written with Java serialization, every element in the two lists must itself be
 * Serializable.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class RetailInputFileBean implements Serializable {

    /**
     * Has only a getter, so it stays null unless filled from outside these accessors.
     */
    private String number;
    /**
     * Both lists start null. setDrugsList and setFeedList store the caller's list itself, so later
     * changes to that list show through the getters.
     */
    private List<RetailInputFileDrug> drugsList;
    private List<RetailInputFIleFeed> feedList;
    private long farmsId;
    private String farmsName;
    /**
     * Stored as a long with no conversion or check. It has only a setter, while updatedAt has both
     * a getter and a setter.
     */
    private long applyAt;
    private String linkman;
    private String phone;
    private long updatedAt;

    public String getNumber() {
        return number;
    }

    public List<RetailInputFileDrug> getDrugsList() {
        return drugsList;
    }

    public void setDrugsList(List<RetailInputFileDrug> drugsList) {
        this.drugsList = drugsList;
    }

    public List<RetailInputFIleFeed> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<RetailInputFIleFeed> feedList) {
        this.feedList = feedList;
    }

    public void setFarmsId(long farmsId) {
        this.farmsId = farmsId;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public void setApplyAt(long applyAt) {
        this.applyAt = applyAt;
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

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
