/*
 * Describes a farm with contact details and a count of days without operation, as mutable fields
 * with plain accessors; unlike the other beans here it does not implement Serializable, so
 * ObjectOutputStream rejects an instance.
 */
package com.mz.djt.bean;

public class InactiveFarm {

    private String address;
    private int farmsId;
    private String farmsName;
    private String phone;
    private String linkman;
    /**
     * Day count as int, 0 until set and stored unchecked, so a negative value is kept as given.
     */
    private int severalDaysNoOperation;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(int farmsId) {
        this.farmsId = farmsId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSeveralDaysNoOperation() {
        return severalDaysNoOperation;
    }

    public void setSeveralDaysNoOperation(int severalDaysNoOperation) {
        this.severalDaysNoOperation = severalDaysNoOperation;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }
}
