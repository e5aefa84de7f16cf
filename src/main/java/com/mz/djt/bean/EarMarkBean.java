/*
 * Ear mark entry with its number, owning farm id and name, status, creation time and mark type,
 * plus a checked flag. Every field has a getter and a setter, so callers can build or edit one
 * freely.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class EarMarkBean implements Serializable {

    private String markNumber;
    private long farmsId;
    /**
     * A plain boolean defaulting to false, toggled through setChecked independently of status.
     */
    private boolean checked;
    private int status;
    private long createdAt;
    private String farmsName;
    /**
     * An int code separate from status; both default to 0 until set.
     */
    private int markType;

    public String getMarkNumber() {
        return markNumber;
    }

    public void setMarkNumber(String markNumber) {
        this.markNumber = markNumber;
    }

    public long getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(long farmsId) {
        this.farmsId = farmsId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public void setFarmsName(String farmsName) {
        this.farmsName = farmsName;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }
}
