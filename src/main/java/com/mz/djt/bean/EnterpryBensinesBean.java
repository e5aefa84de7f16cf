/*
 * Holds an enterprise's profile: name, legal representative and that person's phone, area name,
 * operating and residential addresses, coordinates, contact person and phone, store scope, license
 * key, and two image lists of licenses. Every field but areaName has a setter. areaName has only a
 * getter, so it comes only from deserialization or reflection and reads null on an instance built
 * in code.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class EnterpryBensinesBean implements Serializable {

    private String enterpriseName;
    private String legalPersion;
    private String areaName;
    /**
     * A long with both a getter and a setter, unlike EnterpryBean, where the same id is read-only.
     */
    private long enterpriseId;
    private String operatingAddress;
    private String residentialAddress;
    /**
     * Longitude and latitude are strings, so they are stored exactly as given and must be parsed
     * by any caller that needs numbers.
     */
    private String longitude;
    private String latitude;
    private String persion;
    private String phone;
    private String storeScope;
    /**
     * Kept exactly as given; this class does no validation on it.
     */
    private String licenseKey;
    private String legalPersionPhone;
    /**
     * Both license image lists are stored and returned by reference, so edits through a getter's
     * result change this bean.
     */
    private List<String> businessLicenseList;
    private List<String> qualificationLicenseList;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    /**
     * Each setter assigns its value as given, so null or empty input is stored unchanged.
     */
    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getLegalPersion() {
        return legalPersion;
    }

    public void setLegalPersion(String legalPersion) {
        this.legalPersion = legalPersion;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getOperatingAddress() {
        return operatingAddress;
    }

    public void setOperatingAddress(String operatingAddress) {
        this.operatingAddress = operatingAddress;
    }

    public String getResidentialAddress() {
        return residentialAddress;
    }

    public void setResidentialAddress(String residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPersion() {
        return persion;
    }

    public void setPersion(String persion) {
        this.persion = persion;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStoreScope() {
        return storeScope;
    }

    public void setStoreScope(String storeScope) {
        this.storeScope = storeScope;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getLegalPersionPhone() {
        return legalPersionPhone;
    }

    public void setLegalPersionPhone(String legalPersionPhone) {
        this.legalPersionPhone = legalPersionPhone;
    }

    public List<String> getBusinessLicenseList() {
        return businessLicenseList;
    }

    public void setBusinessLicenseList(List<String> businessLicenseList) {
        this.businessLicenseList = businessLicenseList;
    }

    public List<String> getQualificationLicenseList() {
        return qualificationLicenseList;
    }

    public void setQualificationLicenseList(List<String> qualificationLicenseList) {
        this.qualificationLicenseList = qualificationLicenseList;
    }
}
