/*
 * Serializable record of one slaughter application. It holds the applicant and owner, the apply
 * date, a head count and ear-mark list, and the linked admission inspection and slaughter factory.
 * It also holds survey and vet users, before-slaughter and synchronized qualified and unqualified
 * counts, certificate data, animal types and the province-to-town region. number, status and id,
 * and the two harmless numbers, have only getters, so the shown code never changes them. The
 * survey, vet and butcher user ids, animal type and name, certLocal, the before-vet fields and all
 * region fields have only setters, so they can be written but not read back here.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class ButcherBean implements Serializable {

    private String number;
    private String owner;
    private int status;
    private String butcherUserName;
    /**
     * A raw long with no conversion in this class, so it holds exactly what setApplyDate is given.
     */
    private long applyDate;
    private long id;
    private int quantity;
    /**
     * Stored by reference. Its size is never compared with quantity, so the list and the count can
     * disagree.
     */
    private List<String> earMarkNumberList;
    /**
     * An int, unlike the long ids around it. A value above Integer.MAX_VALUE (2147483647) cannot
     * be stored here.
     */
    private int admissionInspectionId;
    private long factoryButcherId;
    private long surveyUserId;
    private String surveyUserName;
    private String surveyUserMobile;
    private String surveyOpinion;
    /**
     * The unqualified and qualified before-slaughter counts are set independently. Nothing checks
     * that, for example, 3 unqualified plus 17 qualified equals a quantity of 20.
     */
    private int beforeSlaughterUnqualifiedQuantity;
    private int beforeSlaughterQualifiedQuantity;
    private int unit;
    private int animalSecondType;
    private long vetUserId;
    private String vetUserName;
    private String vetUserMobile;
    /**
     * A double, while syncQualifiedQuantity is an int. A value such as 2.5 can be kept here but
     * cannot be passed to setSyncQualifiedQuantity without first becoming an int.
     */
    private double syncUnqualifiedQuantity;
    private int trichinaExamQuantity;
    /**
     * Null until setExtraJsonMap is called, so callers must check for null before reading head,
     * carcass or visceral.
     */
    private ExtraJsonMap extraJsonMap;
    private int syncQualifiedQuantity;
    private String butcherUserMobile;
    private String factoryButcherName;
    private String admissionInspectionNumber;
    private String certNumber;
    private String animalSecondTypeName;
    private String certImg;
    private String beforeSlaughterResult;
    /**
     * No setter exists for this field or for syncSlaughterHarmlessNumber, so both stay null unless
     * filled from outside these methods.
     */
    private String beforeSlaughterHarmlessNumber;
    private String syncSlaughterHarmlessNumber;
    private long butcherUserId;
    private int animalType;
    private String animalTypeName;
    private int certLocal;
    private long beforeVetUserId;
    private String beforeVetUserName;
    private String beforeVetUserMobile;
    /**
     * Each region level is stored as an id and a name through separate setters. Nothing keeps an
     * id consistent with its name.
     */
    private long provinceId;
    private String provinceName;
    private long cityId;
    private String cityName;
    private long countyId;
    private String countyName;
    private long townId;
    private String townName;

    public String getNumber() {
        return number;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getStatus() {
        return status;
    }

    public String getButcherUserName() {
        return butcherUserName;
    }

    public void setButcherUserName(String butcherUserName) {
        this.butcherUserName = butcherUserName;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public long getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<String> getEarMarkNumberList() {
        return earMarkNumberList;
    }

    public void setEarMarkNumberList(List<String> earMarkNumberList) {
        this.earMarkNumberList = earMarkNumberList;
    }

    public int getAdmissionInspectionId() {
        return admissionInspectionId;
    }

    public void setAdmissionInspectionId(int admissionInspectionId) {
        this.admissionInspectionId = admissionInspectionId;
    }

    public long getFactoryButcherId() {
        return factoryButcherId;
    }

    public void setFactoryButcherId(long factoryButcherId) {
        this.factoryButcherId = factoryButcherId;
    }

    /**
     * There is no matching getter. The id cannot be read through this class, although it travels
     * with the object when the object is serialized.
     */
    public void setSurveyUserId(long surveyUserId) {
        this.surveyUserId = surveyUserId;
    }

    public String getSurveyUserName() {
        return surveyUserName;
    }

    public void setSurveyUserName(String surveyUserName) {
        this.surveyUserName = surveyUserName;
    }

    public String getSurveyUserMobile() {
        return surveyUserMobile;
    }

    public void setSurveyUserMobile(String surveyUserMobile) {
        this.surveyUserMobile = surveyUserMobile;
    }

    public String getSurveyOpinion() {
        return surveyOpinion;
    }

    public void setSurveyOpinion(String surveyOpinion) {
        this.surveyOpinion = surveyOpinion;
    }

    public int getBeforeSlaughterUnqualifiedQuantity() {
        return beforeSlaughterUnqualifiedQuantity;
    }

    public void setBeforeSlaughterUnqualifiedQuantity(int beforeSlaughterUnqualifiedQuantity) {
        this.beforeSlaughterUnqualifiedQuantity = beforeSlaughterUnqualifiedQuantity;
    }

    public int getBeforeSlaughterQualifiedQuantity() {
        return beforeSlaughterQualifiedQuantity;
    }

    public void setBeforeSlaughterQualifiedQuantity(int beforeSlaughterQualifiedQuantity) {
        this.beforeSlaughterQualifiedQuantity = beforeSlaughterQualifiedQuantity;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getAnimalSecondType() {
        return animalSecondType;
    }

    public void setAnimalSecondType(int animalSecondType) {
        this.animalSecondType = animalSecondType;
    }

    /**
     * Write-only like surveyUserId; only the vet's name and mobile can be read back.
     */
    public void setVetUserId(long vetUserId) {
        this.vetUserId = vetUserId;
    }

    public String getVetUserName() {
        return vetUserName;
    }

    public void setVetUserName(String vetUserName) {
        this.vetUserName = vetUserName;
    }

    public String getVetUserMobile() {
        return vetUserMobile;
    }

    public void setVetUserMobile(String vetUserMobile) {
        this.vetUserMobile = vetUserMobile;
    }

    /**
     * Returns the double as stored; callers showing it as a count decide any rounding themselves.
     */
    public double getSyncUnqualifiedQuantity() {
        return syncUnqualifiedQuantity;
    }

    public void setSyncUnqualifiedQuantity(double syncUnqualifiedQuantity) {
        this.syncUnqualifiedQuantity = syncUnqualifiedQuantity;
    }

    public int getTrichinaExamQuantity() {
        return trichinaExamQuantity;
    }

    public void setTrichinaExamQuantity(int trichinaExamQuantity) {
        this.trichinaExamQuantity = trichinaExamQuantity;
    }

    public ExtraJsonMap getExtraJsonMap() {
        return extraJsonMap;
    }

    public void setExtraJsonMap(ExtraJsonMap extraJsonMap) {
        this.extraJsonMap = extraJsonMap;
    }

    public int getSyncQualifiedQuantity() {
        return syncQualifiedQuantity;
    }

    public void setSyncQualifiedQuantity(int syncQualifiedQuantity) {
        this.syncQualifiedQuantity = syncQualifiedQuantity;
    }

    public String getButcherUserMobile() {
        return butcherUserMobile;
    }

    public void setButcherUserMobile(String butcherUserMobile) {
        this.butcherUserMobile = butcherUserMobile;
    }

    public String getFactoryButcherName() {
        return factoryButcherName;
    }

    public void setFactoryButcherName(String factoryButcherName) {
        this.factoryButcherName = factoryButcherName;
    }

    public String getAdmissionInspectionNumber() {
        return admissionInspectionNumber;
    }

    public void setAdmissionInspectionNumber(String admissionInspectionNumber) {
        this.admissionInspectionNumber = admissionInspectionNumber;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getAnimalSecondTypeName() {
        return animalSecondTypeName;
    }

    public void setAnimalSecondTypeName(String animalSecondTypeName) {
        this.animalSecondTypeName = animalSecondTypeName;
    }

    public String getCertImg() {
        return certImg;
    }

    public void setCertImg(String certImg) {
        this.certImg = certImg;
    }

    public String getBeforeSlaughterResult() {
        return beforeSlaughterResult;
    }

    public void setBeforeSlaughterResult(String beforeSlaughterResult) {
        this.beforeSlaughterResult = beforeSlaughterResult;
    }

    public String getBeforeSlaughterHarmlessNumber() {
        return beforeSlaughterHarmlessNumber;
    }

    public String getSyncSlaughterHarmlessNumber() {
        return syncSlaughterHarmlessNumber;
    }

    /**
     * Write-only. The butcher user's name and mobile have getters, but the id does not.
     */
    public void setButcherUserId(long butcherUserId) {
        this.butcherUserId = butcherUserId;
    }

    public void setAnimalType(int animalType) {
        this.animalType = animalType;
    }

    public void setAnimalTypeName(String animalTypeName) {
        this.animalTypeName = animalTypeName;
    }

    /**
     * Stored as an int with no range checked; it has no getter in this class.
     */
    public void setCertLocal(int certLocal) {
        this.certLocal = certLocal;
    }

    public void setBeforeVetUserId(long beforeVetUserId) {
        this.beforeVetUserId = beforeVetUserId;
    }

    public void setBeforeVetUserName(String beforeVetUserName) {
        this.beforeVetUserName = beforeVetUserName;
    }

    public void setBeforeVetUserMobile(String beforeVetUserMobile) {
        this.beforeVetUserMobile = beforeVetUserMobile;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyId(long countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setTownId(long townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    /**
     * Holds three double weights with getters and setters. Primitive doubles default to 0.0, so an
     * unset part cannot be told apart from a part set to zero.
     */
    public static class ExtraJsonMap implements Serializable {
        private double head;
        private double carcass;
        private double visceral;

        public double getHead() {
            return head;
        }

        public void setHead(double head) {
            this.head = head;
        }

        public double getCarcass() {
            return carcass;
        }

        public void setCarcass(double carcass) {
            this.carcass = carcass;
        }

        public double getVisceral() {
            return visceral;
        }

        public void setVisceral(double visceral) {
            this.visceral = visceral;
        }
    }
}
