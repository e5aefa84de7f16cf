/*
 * Carries one harmless-treatment report as a plain Serializable object. It does not extend
 * DataSupport, so LitePal does not store it. Most fields expose only getters, so their values come
 * from whatever writes fields directly, such as deserialization. Only the ear mark numbers,
 * quarantine user, treatment, remark and media lists can be changed through setters.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class HarmlessBean implements Serializable {

    private String animalTypeName;
    private String number;
    private long createdAt;
    private String butcherFarmsName;
    private int status;
    private long id;
    /**
     * reportType and animalType are int codes, while productType is text; animalTypeName sits
     * beside animalType, and nothing here keeps the two in step.
     */
    private int reportType;
    private String productType;
    /**
     * The list fields are held by reference and are null until set or deserialized, so check them
     * before iterating.
     */
    private List<String> earMarkNumbers;
    private String reportNumber;
    private int unit;
    /**
     * quantity is an int here, while the related beans keep their quantities as String, so
     * conversion is needed when values move between them.
     */
    private int quantity;
    private String quarantineUserName;
    private String farmsName;
    private String applyStationName;
    private String factoryOwnerName;
    private int treatment;
    private String remark;
    private List<String> harmlessPhotos;
    private List<String> harmlessVideos;
    private int animalType;
    /**
     * quarantineUserId and quarantineUserName are set separately; changing one leaves the other as
     * it was.
     */
    private long quarantineUserId;
    private long reportId;
    private long updatedAt;

    public String getAnimalTypeName() {
        return animalTypeName;
    }

    public String getNumber() {
        return number;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getButcherFarmsName() {
        return butcherFarmsName;
    }

    public int getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }

    public int getReportType() {
        return reportType;
    }

    public String getProductType() {
        return productType;
    }

    public List<String> getEarMarkNumbers() {
        return earMarkNumbers;
    }

    public void setEarMarkNumbers(List<String> earMarkNumbers) {
        this.earMarkNumbers = earMarkNumbers;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public int getUnit() {
        return unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getQuarantineUserName() {
        return quarantineUserName;
    }

    public void setQuarantineUserName(String quarantineUserName) {
        this.quarantineUserName = quarantineUserName;
    }

    public String getFarmsName() {
        return farmsName;
    }

    public String getApplyStationName() {
        return applyStationName;
    }

    public String getFactoryOwnerName() {
        return factoryOwnerName;
    }

    public int getTreatment() {
        return treatment;
    }

    public void setTreatment(int treatment) {
        this.treatment = treatment;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getHarmlessPhotos() {
        return harmlessPhotos;
    }

    public void setHarmlessPhotos(List<String> harmlessPhotos) {
        this.harmlessPhotos = harmlessPhotos;
    }

    public List<String> getHarmlessVideos() {
        return harmlessVideos;
    }

    public void setHarmlessVideos(List<String> harmlessVideos) {
        this.harmlessVideos = harmlessVideos;
    }

    public int getAnimalType() {
        return animalType;
    }

    public long getQuarantineUserId() {
        return quarantineUserId;
    }

    public void setQuarantineUserId(long quarantineUserId) {
        this.quarantineUserId = quarantineUserId;
    }

    public long getReportId() {
        return reportId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
