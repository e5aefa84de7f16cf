/*
 * Person record with name, qualification number, phone, address and identity number, plus three
 * image lists and a photo list. userId has only a getter and enterpriseId only a setter. So userId
 * arrives by deserialization or reflection, and enterpriseId is written but never read here.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class DrugPersonBean implements Serializable {

    /**
     * Defaults to 0 when the source did not supply it, since no setter or constructor fills it.
     */
    private long userId;
    /**
     * All four list fields are stored and returned by reference, so a caller editing a returned
     * list edits the bean's own list.
     */
    private List<String> photoList;
    private String userName;
    private String qualificationNumber;
    /**
     * phone, address and idNumber are plain strings with no format check in this class.
     */
    private String phone;
    private String address;
    private String idNumber;
    private List<String> graduationImgList;
    private List<String> idNumberImgList;
    private List<String> qualificationImgList;
    /**
     * A long with no getter; left unset it stays 0.
     */
    private long enterpriseId;

    public long getUserId() {
        return userId;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQualificationNumber() {
        return qualificationNumber;
    }

    public void setQualificationNumber(String qualificationNumber) {
        this.qualificationNumber = qualificationNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public List<String> getGraduationImgList() {
        return graduationImgList;
    }

    public void setGraduationImgList(List<String> graduationImgList) {
        this.graduationImgList = graduationImgList;
    }

    public List<String> getIdNumberImgList() {
        return idNumberImgList;
    }

    public void setIdNumberImgList(List<String> idNumberImgList) {
        this.idNumberImgList = idNumberImgList;
    }

    public List<String> getQualificationImgList() {
        return qualificationImgList;
    }

    public void setQualificationImgList(List<String> qualificationImgList) {
        this.qualificationImgList = qualificationImgList;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
