/*
 * Holds one supervision record for a drug business: creation time, number, status, user name,
 * location and coordinates, enterprise details, a correction suggestion, a signUrl and two lists
 * of strings (license key URLs and check photos). It is a plain serializable holder with no
 * checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class SupervisionAnimalDrugManageBusiness implements Serializable {

    private long createdAt;
    private String number;
    private int status;
    private String userName;
    private String localAddress;
    private String enterpriseName;
    /**
     * The name is kept as it stands. It has only a getter, like enterpriseName, storeScope,
     * annualSales and operatingAddress.
     */
    private String persion;
    private String storeScope;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String annualSales;
    private String operatingAddress;
    private String correctSuggestion;
    private String signUrl;
    /**
     * Both lists start null, and their setters keep the caller's list itself.
     */
    private List<String> licenseKeyUrl;
    private List<String> checkPhoto;
    private long id;
    /**
     * Longitude and latitude are Strings with only setters here.
     */
    private String localLongitude;
    private String localLatitude;
    private long userId;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getPersion() {
        return persion;
    }

    public String getStoreScope() {
        return storeScope;
    }

    public String getAnnualSales() {
        return annualSales;
    }

    public String getOperatingAddress() {
        return operatingAddress;
    }

    public String getCorrectSuggestion() {
        return correctSuggestion;
    }

    public void setCorrectSuggestion(String correctSuggestion) {
        this.correctSuggestion = correctSuggestion;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public List<String> getLicenseKeyUrl() {
        return licenseKeyUrl;
    }

    public void setLicenseKeyUrl(List<String> licenseKeyUrl) {
        this.licenseKeyUrl = licenseKeyUrl;
    }

    public List<String> getCheckPhoto() {
        return checkPhoto;
    }

    public void setCheckPhoto(List<String> checkPhoto) {
        this.checkPhoto = checkPhoto;
    }

    public long getId() {
        return id;
    }

    public void setLocalLongitude(String localLongitude) {
        this.localLongitude = localLongitude;
    }

    public void setLocalLatitude(String localLatitude) {
        this.localLatitude = localLatitude;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
