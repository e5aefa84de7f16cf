/*
 * Holds one drug filing record for an enterprise. It carries the enterprise id and names, the
 * filing number, contact details and registered address, the drug and sales scope, an
 * authorization end date, and four lists of image references for the supporting documents. Every
 * accessor simply reads or writes its field. The four image lists are stored and returned as the
 * very list objects passed in, so they are shared with the caller.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class DrugKeepRecordBean implements Serializable {
    /**
     * enterpriseId is a primitive long, so it reads 0 until set, and callers cannot tell 0 from
     * "not set".
     */
    private long enterpriseId;//企业id
    private String number;//备案编号
    private String enterpriseName;//企业名称
    private String enterpriseFullName;//企业全称
    private String contactInformation;//联系方式
    private String address;//注册地址
    private String drugsName;//药品名称
    private String salesScope;//经营范围
    /**
     * authEndDate is a raw long and no unit is enforced here; it is 0 until set, and nothing
     * compares it with the current time.
     */
    private long authEndDate;//授权截止日期
    /**
     * This list, like the other three, is null until set, and its Strings are whatever image
     * references the caller supplies.
     */
    private List<String> salesContractImgList;//销售合同图片
    private List<String> salesAuthImgList;//经营授权图片
    private List<String> productQualityPromiseImgList;//产销质量保证图片
    private List<String> productApprovalNumberImgList;//生产批准证明图片

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseFullName() {
        return enterpriseFullName;
    }

    public void setEnterpriseFullName(String enterpriseFullName) {
        this.enterpriseFullName = enterpriseFullName;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDrugsName() {
        return drugsName;
    }

    public void setDrugsName(String drugsName) {
        this.drugsName = drugsName;
    }

    public String getSalesScope() {
        return salesScope;
    }

    public void setSalesScope(String salesScope) {
        this.salesScope = salesScope;
    }

    public long getAuthEndDate() {
        return authEndDate;
    }

    public void setAuthEndDate(long authEndDate) {
        this.authEndDate = authEndDate;
    }

    public List<String> getSalesContractImgList() {
        return salesContractImgList;
    }

    /**
     * The field keeps the passed list itself, so adding to that list afterwards also changes this
     * bean. For Java serialization, the list passed in must itself be serializable.
     */
    public void setSalesContractImgList(List<String> salesContractImgList) {
        this.salesContractImgList = salesContractImgList;
    }

    public List<String> getSalesAuthImgList() {
        return salesAuthImgList;
    }

    public void setSalesAuthImgList(List<String> salesAuthImgList) {
        this.salesAuthImgList = salesAuthImgList;
    }

    public List<String> getProductQualityPromiseImgList() {
        return productQualityPromiseImgList;
    }

    public void setProductQualityPromiseImgList(List<String> productQualityPromiseImgList) {
        this.productQualityPromiseImgList = productQualityPromiseImgList;
    }

    public List<String> getProductApprovalNumberImgList() {
        return productApprovalNumberImgList;
    }

    public void setProductApprovalNumberImgList(List<String> productApprovalNumberImgList) {
        this.productApprovalNumberImgList = productApprovalNumberImgList;
    }
}
