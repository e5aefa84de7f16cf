/*
 * Holds one supervision inspection record for a pharmacy or enterprise as a mutable, serializable
 * value object. It carries identifiers, contact details, the inspection result and the earlier
 * filing result, both parties' signatures, the creator and creation time, and a deletion flag.
 * Every accessor reads or writes its field directly, with no validation or derived logic, so the
 * calls can come in any order. DruSecuritySuperviseBean holds one of these next to its list of
 * detail entries.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DruSecuritySupervise implements Serializable {
    /**
     * 监督执法单号
     */
    private String reportId;
    /**
     * 监督对象
     */
    private String superviseObject;
    /**
     * 药店或企业id
     */
    private long superviseObjectId;
    /**
     * 负责人姓名
     */
    private String ownerName;
    /**
     * 负责人电话
     */
    private String phone;
    /**
     * 监察结果
     */
    private String checkResults;
    /**
     * 之前店铺备案编号
     */
    private String preRecordNumber;
    /**
     * 之前店铺备案结果
     */
    private String preRecordResults;
    /**
     * 监督人签名
     */
    private String superviseSign;
    /**
     * 被监督人签名
     */
    private String superviseObjectSign;
    /**
     * 创建人id
     */
    private long createId;
    /**
     * 监督人
     */
    private String supervisor;
    /**
     * 创建时间
     */
    private long createAt;
    /**
     * 是否删除
     */
    private int deleteFlag;

    /**
     * reportId stays null until it is set, and the code puts no format rule on it.
     */
    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getSuperviseObject() {
        return superviseObject;
    }

    public void setSuperviseObject(String superviseObject) {
        this.superviseObject = superviseObject;
    }

    /**
     * Unlike the textual superviseObject, this id is a primitive long, so an instance that was
     * never set returns 0 rather than null, and callers cannot tell "unset" from an id of 0.
     */
    public long getSuperviseObjectId() {
        return superviseObjectId;
    }

    public void setSuperviseObjectId(long superviseObjectId) {
        this.superviseObjectId = superviseObjectId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCheckResults() {
        return checkResults;
    }

    public void setCheckResults(String checkResults) {
        this.checkResults = checkResults;
    }

    public String getPreRecordNumber() {
        return preRecordNumber;
    }

    public void setPreRecordNumber(String preRecordNumber) {
        this.preRecordNumber = preRecordNumber;
    }

    public String getPreRecordResults() {
        return preRecordResults;
    }

    public void setPreRecordResults(String preRecordResults) {
        this.preRecordResults = preRecordResults;
    }

    /**
     * Both signature fields are plain Strings, and the code that fills them decides what the
     * string holds; nothing here checks or converts it.
     */
    public String getSuperviseSign() {
        return superviseSign;
    }

    public void setSuperviseSign(String superviseSign) {
        this.superviseSign = superviseSign;
    }

    public String getSuperviseObjectSign() {
        return superviseObjectSign;
    }

    public void setSuperviseObjectSign(String superviseObjectSign) {
        this.superviseObjectSign = superviseObjectSign;
    }

    public long getCreateId() {
        return createId;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    /**
     * createAt is a raw long whose unit is chosen by whoever sets it; an unset instance reports 0.
     */
    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * deleteFlag is an int rather than a boolean, so any integer is accepted, and readers must
     * agree on which value means deleted.
     */
    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
