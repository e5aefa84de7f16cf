/*
 * Holds one drug inspection report: the inspected party and its contacts, a set of int check
 * items, free-text results and signatures, and creation and deletion markers. Each field has a
 * getter and setter that store and return the value as given, with no validation or derived
 * values. The int items, flags and longs default to 0 when never set, so a fresh bean cannot tell
 * an unset item from one set to 0. Text fields default to null.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DruInspectionAndSupervisionBean implements Serializable {

    /**
     * Kept as a String, so ids with leading zeros or letters pass through unchanged.
     */
    private String reportId;

    private String useObject;

    /**
     * Stored next to useObject but not tied to it; setting one leaves the other as it was.
     */
    private long useObjectId;

    private String address;

    private String legalPersion;

    private String persion;

    private String inspector;

    /**
     * Bare int with no constants in this class; whatever codes the caller uses pass through
     * unchanged.
     */
    private int holdCertStatus;

    private String licenseKey;

    private String legalPersionPhone;

    private String persionPhone;

    /**
     * This and the following int fields up to notInstitution are separate check items, each set on
     * its own, with no total or combined result computed from them.
     */
    private int unlicensedOperate;

    private int recordStatus;

    private int unlicensedOperateDrugs;

    private int zeroSales;

    private int humanDrug;

    private int falseDrugs;

    private int disableDrugs;

    private int lackProfessional;

    private int notInstitution;

    /**
     * Text, unlike the int items above it, so it is not limited to numeric codes.
     */
    private String other;

    private String checkResults;

    private String checkSign;

    private String witnessPersion;

    /**
     * A bare long; its unit is decided by whoever sets it.
     */
    private long createAt;

    private long createId;

    /**
     * Only stored; no method here reads it or clears other fields when it changes.
     */
    private int deleteFlag;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getUseObject() {
        return useObject;
    }

    public void setUseObject(String useObject) {
        this.useObject = useObject;
    }

    public long getUseObjectId() {
        return useObjectId;
    }

    public void setUseObjectId(long useObjectId) {
        this.useObjectId = useObjectId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLegalPersion() {
        return legalPersion;
    }

    public void setLegalPersion(String legalPersion) {
        this.legalPersion = legalPersion;
    }

    /**
     * Its setter sits further down, after the inspector accessors, so look for setPersion there
     * rather than next to this getter.
     */
    public String getPersion() {
        return persion;
    }

    /**
     * 实际检查人
     */
    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    /**
     * Pairs with getPersion above; it is separate from setInspector, since persion and inspector
     * are different fields.
     */
    public void setPersion(String persion) {
        this.persion = persion;
    }

    public int getHoldCertStatus() {
        return holdCertStatus;
    }

    public void setHoldCertStatus(int holdCertStatus) {
        this.holdCertStatus = holdCertStatus;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    /**
     * Phone numbers are Strings, so leading zeros and separators are kept and no format is
     * checked.
     */
    public String getLegalPersionPhone() {
        return legalPersionPhone;
    }

    public void setLegalPersionPhone(String legalPersionPhone) {
        this.legalPersionPhone = legalPersionPhone;
    }

    public String getPersionPhone() {
        return persionPhone;
    }

    public void setPersionPhone(String persionPhone) {
        this.persionPhone = persionPhone;
    }

    public int getUnlicensedOperate() {
        return unlicensedOperate;
    }

    public void setUnlicensedOperate(int unlicensedOperate) {
        this.unlicensedOperate = unlicensedOperate;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public int getUnlicensedOperateDrugs() {
        return unlicensedOperateDrugs;
    }

    public void setUnlicensedOperateDrugs(int unlicensedOperateDrugs) {
        this.unlicensedOperateDrugs = unlicensedOperateDrugs;
    }

    public int getZeroSales() {
        return zeroSales;
    }

    public void setZeroSales(int zeroSales) {
        this.zeroSales = zeroSales;
    }

    public int getHumanDrug() {
        return humanDrug;
    }

    public void setHumanDrug(int humanDrug) {
        this.humanDrug = humanDrug;
    }

    public int getFalseDrugs() {
        return falseDrugs;
    }

    public void setFalseDrugs(int falseDrugs) {
        this.falseDrugs = falseDrugs;
    }

    public int getDisableDrugs() {
        return disableDrugs;
    }

    public void setDisableDrugs(int disableDrugs) {
        this.disableDrugs = disableDrugs;
    }

    public int getLackProfessional() {
        return lackProfessional;
    }

    public void setLackProfessional(int lackProfessional) {
        this.lackProfessional = lackProfessional;
    }

    public int getNotInstitution() {
        return notInstitution;
    }

    public void setNotInstitution(int notInstitution) {
        this.notInstitution = notInstitution;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getCheckResults() {
        return checkResults;
    }

    public void setCheckResults(String checkResults) {
        this.checkResults = checkResults;
    }

    /**
     * checkSign and witnessPersion are plain text; nothing here checks that they are filled when
     * checkResults is.
     */
    public String getCheckSign() {
        return checkSign;
    }

    public void setCheckSign(String checkSign) {
        this.checkSign = checkSign;
    }

    public String getWitnessPersion() {
        return witnessPersion;
    }

    public void setWitnessPersion(String witnessPersion) {
        this.witnessPersion = witnessPersion;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getCreateId() {
        return createId;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
