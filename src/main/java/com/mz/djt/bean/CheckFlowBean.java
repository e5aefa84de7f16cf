/*
 * Holds one quarantine check record as a flat set of private fields, each read and written only
 * through its own getter and setter pair. No method checks or links values, so nothing here keeps
 * the approved, unapproved and died counts consistent with the checked count; any such rule lives
 * with the caller. Numbers are primitives except the checkpoint id, so unset counts, amounts,
 * dates and ids read as zero. Unset text, the checkpoint id and both photo lists read as null. The
 * two photo lists are stored and returned by reference.
 */
package com.mz.djt.bean;

import java.util.List;

public class CheckFlowBean {

    /**
     * 单据编号
     */
    private String number;

    /**
     * 检疫点 id
     */
    private Long checkpointId;

    /**
     * 检疫点名字
     */
    private String checkpointName;

    /**
     * 检疫点地址
     */
    private String address;

    /**
     * 检疫日期
     */
    private long date;

    /**
     * 产地
     */
    private String sourceArea;

    /**
     * 运载工具牌号
     */
    private String transportNumber;

    /**
     * 承运人
     */
    private String carrierMan;

    /**
     * 货主
     */
    private String owner;

    /**
     * 检疫对象
     */
    private String productType;

    /**
     * 用途
     */
    private String usage;

    /**
     * 检疫数量
     */
    private float checkedQuantity;

    /**
     * 合格数量
     */
    private float approvedQuantity;

    /**
     * 不合格数量
     */
    private float unapprovedQuantity;

    /**
     * 病死数量
     */
    private float diedQuantity;

    /**
     * 检疫单位
     */
    private String unit;

    /**
     * 检疫证申请编号/产地检疫证编号
     */
    private String quarantineNumber;

    /**
     * 发证单位
     */
    private String issuingUnit;

    /**
     * Paired by name with otherCertificateNumber below, but no code ties the two, so either may be
     * set without the other.
     */
    private String otherCertificate;

    private String otherCertificateNumber;

    /**
     * 收货单位
     */
    private String receiveDepartment;

    /**
     * 输出地
     */
    private String origin;

    /**
     * 输入地
     */
    private String destination;

    /**
     * 备注
     */
    private String remark;

    /**
     * 指定通道
     */
    private String passage;

    /**
     * 消毒证编号
     */
    private String disinfectionNumber;

    /**
     * 检疫结果
     */
    private String checkResult;

    /**
     * This field, the two decision texts and the two amounts that follow are independent of
     * checkResult: nothing here requires or clears them when the result changes.
     */
    private String illegalReason;

    private String punishDecision;

    private String dealDecision;

    /**
     * Amounts are float, so a value such as 100.5 keeps its fraction, but precision is lost beyond
     * about seven significant digits.
     */
    private float punishAmount;

    private float dealAmount;

    /**
     * Plain int with no constants defined in this class, so whatever values the caller uses pass
     * through unchanged; an unset bean holds 0.
     */
    private int identifier;

    /**
     * Primitive long, unlike the boxed checkpointId, so a missing checker reads as 0 and cannot be
     * told apart from an id of 0.
     */
    private long checkerId;

    private String checkerName;

    /**
     * Coordinates are kept as strings, so no numeric range is checked here and any parsing to a
     * number happens in the caller.
     */
    private String longitude;

    private String latitude;

    /**
     * Stays null until a list is set, so callers iterating either photo list must check for null
     * first.
     */
    private List<String> transportPhotoList;

    private List<String> quarantineNumberPhotoList;



    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns the boxed Long, which is null when no checkpoint was set; unboxing that result into
     * a long throws NullPointerException.
     */
    public Long getCheckpointId() {
        return checkpointId;
    }

    public void setCheckpointId(Long checkpointId) {
        this.checkpointId = checkpointId;
    }

    public String getCheckpointName() {
        return checkpointName;
    }

    public void setCheckpointName(String checkpointName) {
        this.checkpointName = checkpointName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The date is a bare long, so its unit and time zone are fixed by whoever sets it, not by this
     * class.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getSourceArea() {
        return sourceArea;
    }

    public void setSourceArea(String sourceArea) {
        this.sourceArea = sourceArea;
    }

    public String getTransportNumber() {
        return transportNumber;
    }

    public void setTransportNumber(String transportNumber) {
        this.transportNumber = transportNumber;
    }

    public String getCarrierMan() {
        return carrierMan;
    }

    public void setCarrierMan(String carrierMan) {
        this.carrierMan = carrierMan;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * None of the four quantity getters derives from the others: setting checkedQuantity to 10 and
     * approvedQuantity to 8 leaves unapprovedQuantity at whatever was stored, 0 by default.
     */
    public float getCheckedQuantity() {
        return checkedQuantity;
    }

    public void setCheckedQuantity(float checkedQuantity) {
        this.checkedQuantity = checkedQuantity;
    }

    public float getApprovedQuantity() {
        return approvedQuantity;
    }

    public void setApprovedQuantity(float approvedQuantity) {
        this.approvedQuantity = approvedQuantity;
    }

    public float getUnapprovedQuantity() {
        return unapprovedQuantity;
    }

    public void setUnapprovedQuantity(float unapprovedQuantity) {
        this.unapprovedQuantity = unapprovedQuantity;
    }

    public float getDiedQuantity() {
        return diedQuantity;
    }

    public void setDiedQuantity(float diedQuantity) {
        this.diedQuantity = diedQuantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getReceiveDepartment() {
        return receiveDepartment;
    }

    public void setReceiveDepartment(String receiveDepartment) {
        this.receiveDepartment = receiveDepartment;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * One field serves both numbers named in its comment, and the bean has no flag saying which
     * kind a given value is.
     */
    public String getQuarantineNumber() {
        return quarantineNumber;
    }

    public void setQuarantineNumber(String quarantineNumber) {
        this.quarantineNumber = quarantineNumber;
    }

    public String getDisinfectionNumber() {
        return disinfectionNumber;
    }

    public void setDisinfectionNumber(String disinfectionNumber) {
        this.disinfectionNumber = disinfectionNumber;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public String getIssuingUnit() {
        return issuingUnit;
    }

    public void setIssuingUnit(String issuingUnit) {
        this.issuingUnit = issuingUnit;
    }

    public String getOtherCertificate() {
        return otherCertificate;
    }

    public void setOtherCertificate(String otherCertificate) {
        this.otherCertificate = otherCertificate;
    }

    public String getOtherCertificateNumber() {
        return otherCertificateNumber;
    }

    public void setOtherCertificateNumber(String otherCertificateNumber) {
        this.otherCertificateNumber = otherCertificateNumber;
    }

    public String getIllegalReason() {
        return illegalReason;
    }

    public void setIllegalReason(String illegalReason) {
        this.illegalReason = illegalReason;
    }

    public String getPunishDecision() {
        return punishDecision;
    }

    public void setPunishDecision(String punishDecision) {
        this.punishDecision = punishDecision;
    }

    public String getDealDecision() {
        return dealDecision;
    }

    public void setDealDecision(String dealDecision) {
        this.dealDecision = dealDecision;
    }

    public float getPunishAmount() {
        return punishAmount;
    }

    public void setPunishAmount(float punishAmount) {
        this.punishAmount = punishAmount;
    }

    public float getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(float dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getPassage() {
        return passage;
    }

    public void setPassage(String passage) {
        this.passage = passage;
    }

    public long getCheckerId() {
        return checkerId;
    }

    public void setCheckerId(long checkerId) {
        this.checkerId = checkerId;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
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

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this bean's
     * list.
     */
    public List<String> getTransportPhotoList() {
        return transportPhotoList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setTransportPhotoList(List<String> transportPhotoList) {
        this.transportPhotoList = transportPhotoList;
    }

    /**
     * The same reference sharing as the transport photo list applies to this getter and its
     * setter.
     */
    public List<String> getQuarantineNumberPhotoList() {
        return quarantineNumberPhotoList;
    }

    public void setQuarantineNumberPhotoList(List<String> quarantineNumberPhotoList) {
        this.quarantineNumberPhotoList = quarantineNumberPhotoList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
