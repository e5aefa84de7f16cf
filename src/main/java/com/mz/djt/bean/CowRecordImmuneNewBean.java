/*
 * Carries one immunization record for a cow record, pairing identifying numbers, farm and user
 * details with a list of ear numbers and a list of VaccinesBean entries. Every field is set and
 * read through its own accessor pair, with no checks and no derived values. Both lists are stored
 * and handed back by reference, and stay null until set.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class CowRecordImmuneNewBean implements Serializable {


    private int id;

    /**
     * Independent of id; the bean never copies one into the other, so both must be filled by the
     * caller.
     */
    private int cowRecordId;

    private String cowNumber;

    private String number;

    private String userName;

    /**
     * Bare int with no constants here; an unset bean reads 0, which callers cannot tell from a
     * real status of 0.
     */
    private int status;

    private long farmId;

    private String farmName;

    /**
     * Also a bare int with no constants in this class, so any code value is accepted unchanged.
     */
    private int breedSecondType;

    private String breedUnit;

    /**
     * Null until set; the getter returns this same list, so edits through it change the bean.
     */
    private List<String> earNumberList;

    private List<VaccinesBean> vaccines;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCowRecordId() {
        return cowRecordId;
    }

    public void setCowRecordId(int cowRecordId) {
        this.cowRecordId = cowRecordId;
    }

    public String getCowNumber() {
        return cowNumber;
    }

    public void setCowNumber(String cowNumber) {
        this.cowNumber = cowNumber;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getFarmId() {
        return farmId;
    }

    public void setFarmId(long farmId) {
        this.farmId = farmId;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public int getBreedSecondType() {
        return breedSecondType;
    }

    public void setBreedSecondType(int breedSecondType) {
        this.breedSecondType = breedSecondType;
    }

    public String getBreedUnit() {
        return breedUnit;
    }

    public void setBreedUnit(String breedUnit) {
        this.breedUnit = breedUnit;
    }

    public List<String> getEarNumberList() {
        return earNumberList;
    }

    public void setEarNumberList(List<String> earNumberList) {
        this.earNumberList = earNumberList;
    }

    public List<VaccinesBean> getVaccines() {
        return vaccines;
    }

    public void setVaccines(List<VaccinesBean> vaccines) {
        this.vaccines = vaccines;
    }
}
