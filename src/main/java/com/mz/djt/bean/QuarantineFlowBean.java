/*
 * Holds one record as a mutable, serializable bean, with field groups for acceptance, site survey,
 * examination and treatment counts, vet and grade-vet sign-off, printing, and string lists and
 * maps. Every getter returns its field as stored, and every setter overwrites it with no checks or
 * conversions, so callers own validation and any agreement between related fields. The state lives
 * only in the instance's own fields and is not synchronized, so callers that share an instance
 * across threads must coordinate access themselves.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implementing Serializable without a declared serialVersionUID means the JVM derives one from the
 * class shape. Adding, removing or retyping a field can therefore make previously serialized
 * instances unreadable. Java serialization also only succeeds when the List and Map objects placed
 * in the fields are themselves serializable at run time.
 */
public class QuarantineFlowBean implements Serializable {

    /**
     * Reference fields such as this list start as null until a setter runs, so readers must handle
     * null as well as an empty list.
     */
    private List<String> harmlessEarMarkList;
    /**
     * Primitive fields default to 0, so an unset id cannot be told apart from an explicit 0 by
     * this class alone.
     */
    private long acceptUserId;
    private String acceptUserName;
    private String acceptUserMobile;
    private String acceptOpinion;
    /**
     * Like the other long date fields, no unit or epoch is fixed here, and the value is stored
     * exactly as the caller passes it.
     */
    private long acceptDate;

    /**
     * The coordinates are kept as strings, so no numeric range or format is checked when they are
     * set.
     */
    private String surveyLongitude;
    private String surveyLatitude;
    private String surveyAddress;
    private long surveyUserId;
    private String surveyRemark;
    /**
     * These int fields are stored as given, with no restriction to particular codes; any int,
     * including negatives, is accepted.
     */
    private int isEffective;
    private int isBreedingArchive;
    private int hasAnimalIdentify;
    private int isEpidemic;
    private int isInEpidemic;

    private int examination;
    private int laboratoryTest;
    private int detectionLevel;
    private String detectionNumber;
    private int testResult;
    /**
     * The quantities are independent ints with no enforced relation. For example, qualified 8 and
     * unqualified 2 are kept as set, even if other code expects a total of 10, and nothing checks
     * that the treatment quantities fit within either count.
     */
    private int qualifiedQuantity;
    private int unqualifiedQuantity;
    private int generalTreatmentQuantity;
    private int generalTreatment;
    private int harmlessTreatmentQuantity;
    private int harmlessTreatment;
    /**
     * The harmless record is identified both by a long id and by a string number; the setters
     * never keep these two in step.
     */
    private long harmlessId;
    private String harmlessNumber;
    private long vetUserId;
    private String vetUserName;
    private String vetUserMobile;
    private String vetRemark;
    /**
     * The vet and grade-vet groups mirror each other field for field, each holding its own id,
     * name, mobile, remark and date, with no link between the two groups.
     */
    private long vetDate;
    private long gradeVetUserId;
    private String gradeVetUserName;
    private String gradeVetUserMobile;
    private String gradeVetRemark;
    private long gradeVetDate;

    private long printVetUserId;
    private String printVetUserName;
    /**
     * Unlike the long date fields, printDate is a String, so callers must format and parse it
     * themselves.
     */
    private String printDate;

    private long createdAt;
    private long reportId;

    /**
     * The photo list follows the same rules as the ear-mark list: it is held by reference and is
     * null until it is set.
     */
    private List<String> siteSurveyPhotoList;



    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * alter this bean's state.
     */
    public List<String> getHarmlessEarMarkList() {
        return harmlessEarMarkList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list by the caller show
     * up in this bean.
     */
    public void setHarmlessEarMarkList(List<String> harmlessEarMarkList) {
        this.harmlessEarMarkList = harmlessEarMarkList;
    }

    /**
     * Both maps are declared among the methods but behave like the other fields: they are null by
     * default and are stored and returned by reference.
     */
    private Map<String,String> localCheckJsonMap;
    private Map<String,String> localCheckImgMap;

    /**
     * reportId is a primitive long, so an unset value reads as 0 rather than null.
     */
    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public long getAcceptUserId() {
        return acceptUserId;
    }

    /**
     * Returns the live map, so entries put through the result are visible to every holder of this
     * bean.
     */
    public Map<String, String> getLocalCheckJsonMap() {
        return localCheckJsonMap;
    }

    public void setLocalCheckJsonMap(Map<String, String> localCheckJsonMap) {
        this.localCheckJsonMap = localCheckJsonMap;
    }

    public Map<String, String> getLocalCheckImgMap() {
        return localCheckImgMap;
    }

    /**
     * A null argument is accepted here, as in every setter, and clears the field.
     */
    public void setLocalCheckImgMap(Map<String, String> localCheckImgMap) {
        this.localCheckImgMap = localCheckImgMap;
    }

    public void setAcceptUserId(long acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public String getAcceptUserName() {
        return acceptUserName;
    }

    public void setAcceptUserName(String acceptUserName) {
        this.acceptUserName = acceptUserName;
    }

    public String getAcceptUserMobile() {
        return acceptUserMobile;
    }

    public void setAcceptUserMobile(String acceptUserMobile) {
        this.acceptUserMobile = acceptUserMobile;
    }

    public String getAcceptOpinion() {
        return acceptOpinion;
    }

    public void setAcceptOpinion(String acceptOpinion) {
        this.acceptOpinion = acceptOpinion;
    }

    public long getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(long acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getSurveyLongitude() {
        return surveyLongitude;
    }

    public void setSurveyLongitude(String surveyLongitude) {
        this.surveyLongitude = surveyLongitude;
    }

    public String getSurveyLatitude() {
        return surveyLatitude;
    }

    public void setSurveyLatitude(String surveyLatitude) {
        this.surveyLatitude = surveyLatitude;
    }

    public String getSurveyAddress() {
        return surveyAddress;
    }

    public void setSurveyAddress(String surveyAddress) {
        this.surveyAddress = surveyAddress;
    }

    public long getSurveyUserId() {
        return surveyUserId;
    }

    public void setSurveyUserId(long surveyUserId) {
        this.surveyUserId = surveyUserId;
    }

    public String getSurveyRemark() {
        return surveyRemark;
    }

    public void setSurveyRemark(String surveyRemark) {
        this.surveyRemark = surveyRemark;
    }

    /**
     * Returns the raw int, and callers decide which values count as true or false, since this
     * class defines no meaning for them.
     */
    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public int getIsBreedingArchive() {
        return isBreedingArchive;
    }

    public void setIsBreedingArchive(int isBreedingArchive) {
        this.isBreedingArchive = isBreedingArchive;
    }

    public int getHasAnimalIdentify() {
        return hasAnimalIdentify;
    }

    public void setHasAnimalIdentify(int hasAnimalIdentify) {
        this.hasAnimalIdentify = hasAnimalIdentify;
    }

    public int getIsEpidemic() {
        return isEpidemic;
    }

    public void setIsEpidemic(int isEpidemic) {
        this.isEpidemic = isEpidemic;
    }

    public int getIsInEpidemic() {
        return isInEpidemic;
    }

    public void setIsInEpidemic(int isInEpidemic) {
        this.isInEpidemic = isInEpidemic;
    }

    public int getExamination() {
        return examination;
    }

    public void setExamination(int examination) {
        this.examination = examination;
    }

    public int getLaboratoryTest() {
        return laboratoryTest;
    }

    public void setLaboratoryTest(int laboratoryTest) {
        this.laboratoryTest = laboratoryTest;
    }

    public int getDetectionLevel() {
        return detectionLevel;
    }

    public void setDetectionLevel(int detectionLevel) {
        this.detectionLevel = detectionLevel;
    }

    public String getDetectionNumber() {
        return detectionNumber;
    }

    public void setDetectionNumber(String detectionNumber) {
        this.detectionNumber = detectionNumber;
    }

    public int getTestResult() {
        return testResult;
    }

    public void setTestResult(int testResult) {
        this.testResult = testResult;
    }

    public int getQualifiedQuantity() {
        return qualifiedQuantity;
    }

    /**
     * Accepts any int, including negatives, without comparing it to the other quantity fields.
     */
    public void setQualifiedQuantity(int qualifiedQuantity) {
        this.qualifiedQuantity = qualifiedQuantity;
    }

    public int getUnqualifiedQuantity() {
        return unqualifiedQuantity;
    }

    public void setUnqualifiedQuantity(int unqualifiedQuantity) {
        this.unqualifiedQuantity = unqualifiedQuantity;
    }

    public int getGeneralTreatmentQuantity() {
        return generalTreatmentQuantity;
    }

    public void setGeneralTreatmentQuantity(int generalTreatmentQuantity) {
        this.generalTreatmentQuantity = generalTreatmentQuantity;
    }

    public int getGeneralTreatment() {
        return generalTreatment;
    }

    public void setGeneralTreatment(int generalTreatment) {
        this.generalTreatment = generalTreatment;
    }

    public int getHarmlessTreatmentQuantity() {
        return harmlessTreatmentQuantity;
    }

    public void setHarmlessTreatmentQuantity(int harmlessTreatmentQuantity) {
        this.harmlessTreatmentQuantity = harmlessTreatmentQuantity;
    }

    public int getHarmlessTreatment() {
        return harmlessTreatment;
    }

    public void setHarmlessTreatment(int harmlessTreatment) {
        this.harmlessTreatment = harmlessTreatment;
    }

    public long getHarmlessId() {
        return harmlessId;
    }

    public void setHarmlessId(long harmlessId) {
        this.harmlessId = harmlessId;
    }

    public String getHarmlessNumber() {
        return harmlessNumber;
    }

    public void setHarmlessNumber(String harmlessNumber) {
        this.harmlessNumber = harmlessNumber;
    }

    public long getVetUserId() {
        return vetUserId;
    }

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

    public String getVetRemark() {
        return vetRemark;
    }

    public void setVetRemark(String vetRemark) {
        this.vetRemark = vetRemark;
    }

    public long getVetDate() {
        return vetDate;
    }

    public void setVetDate(long vetDate) {
        this.vetDate = vetDate;
    }

    public long getGradeVetUserId() {
        return gradeVetUserId;
    }

    public void setGradeVetUserId(long gradeVetUserId) {
        this.gradeVetUserId = gradeVetUserId;
    }

    public String getGradeVetUserName() {
        return gradeVetUserName;
    }

    public void setGradeVetUserName(String gradeVetUserName) {
        this.gradeVetUserName = gradeVetUserName;
    }

    public String getGradeVetUserMobile() {
        return gradeVetUserMobile;
    }

    public void setGradeVetUserMobile(String gradeVetUserMobile) {
        this.gradeVetUserMobile = gradeVetUserMobile;
    }

    public String getGradeVetRemark() {
        return gradeVetRemark;
    }

    public void setGradeVetRemark(String gradeVetRemark) {
        this.gradeVetRemark = gradeVetRemark;
    }

    public long getGradeVetDate() {
        return gradeVetDate;
    }

    public void setGradeVetDate(long gradeVetDate) {
        this.gradeVetDate = gradeVetDate;
    }

    public long getPrintVetUserId() {
        return printVetUserId;
    }

    public void setPrintVetUserId(long printVetUserId) {
        this.printVetUserId = printVetUserId;
    }

    public String getPrintVetUserName() {
        return printVetUserName;
    }

    public void setPrintVetUserName(String printVetUserName) {
        this.printVetUserName = printVetUserName;
    }

    public String getPrintDate() {
        return printDate;
    }

    /**
     * The string is stored unparsed, so an empty or malformed date is kept as given.
     */
    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public List<String> getSiteSurveyPhotoList() {
        return siteSurveyPhotoList;
    }

    /**
     * Replaces the whole list reference rather than merging into the existing list, so any earlier
     * list is dropped from this bean.
     */
    public void setSiteSurveyPhotoList(List<String> siteSurveyPhotoList) {
        this.siteSurveyPhotoList = siteSurveyPhotoList;
    }
}
