/*
 * Gathers, for one ear mark, the related records from several stages into one serializable object:
 * the mark itself, the breeding farm, farm immunization with its sub-records, retail immunization
 * with its vaccine list, a quarantine report, slaughter admission inspection and report, two
 * harmless-treatment records, a free-text string and a scale flag. Each field is filled and read
 * only through its own setter and getter with no checks, so any stage that was never set stays
 * null and readers must handle that.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes every non-null record it references, so each of those
 * types must be serializable or writing fails with NotSerializableException; no serialVersionUID
 * is declared, so any structural change breaks reading of earlier serialized forms.
 */
public class OriginEarMarkDetailBean implements Serializable {
    private EarMarkBean animalMark;
    private BreedManagerBean breedFactory;
    /**
     * Farm immunization and retail immunization are kept in separate field pairs built from
     * different nested types; one pair can be set while the other stays null.
     */
    private ImmuneRecordDetailQueryDto.FarmRecordsImmunization immunizationRecord;
    private List<ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub> immunizationSubRecords;
    /**
     * 零售子码：
     */
    private RetailImmuneFileDetailsBean.ImmunizationRecordBean retailImmunizationRecord;
    /**
     * Stored and returned by reference, not copied, and null until set.
     */
    private List<RetailImmuneFileDetailsBean.VaccinesBean> retailImmunizationSubRecords;
    private QuarantineBean breedReport;
    private AdmissionInspectionBean djtButcherAdmissionInspections;
    private ButcherBean djtButcherReports;
    private HarmlessBean harmless;
    private HandleBean farmRecordsHarmlesses;
    private String somethingInfo;
    /**
     * A boxed Boolean, so it has three states: true, false, and null when never set; unboxing it
     * into a boolean while it is null throws NullPointerException.
     */
    private Boolean isScale;
    public EarMarkBean getAnimalMark() {
        return animalMark;
    }
    public void setAnimalMark(EarMarkBean animalMark) {
        this.animalMark = animalMark;
    }
    public BreedManagerBean getBreedFactory() {
        return breedFactory;
    }
    public void setBreedFactory(BreedManagerBean breedFactory) {
        this.breedFactory = breedFactory;
    }

    public ImmuneRecordDetailQueryDto.FarmRecordsImmunization getImmunizationRecord() {
        return immunizationRecord;
    }

    public void setImmunizationRecord(ImmuneRecordDetailQueryDto.FarmRecordsImmunization immunizationRecord) {
        this.immunizationRecord = immunizationRecord;
    }

    public List<ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub> getImmunizationSubRecords() {
        return immunizationSubRecords;
    }

    public void setImmunizationSubRecords(List<ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub> immunizationSubRecords) {
        this.immunizationSubRecords = immunizationSubRecords;
    }

    public RetailImmuneFileDetailsBean.ImmunizationRecordBean getRetailImmunizationRecord() {
        return retailImmunizationRecord;
    }

    public void setRetailImmunizationRecord(RetailImmuneFileDetailsBean.ImmunizationRecordBean retailImmunizationRecord) {
        this.retailImmunizationRecord = retailImmunizationRecord;
    }

    public List<RetailImmuneFileDetailsBean.VaccinesBean> getRetailImmunizationSubRecords() {
        return retailImmunizationSubRecords;
    }

    public void setRetailImmunizationSubRecords(List<RetailImmuneFileDetailsBean.VaccinesBean> retailImmunizationSubRecords) {
        this.retailImmunizationSubRecords = retailImmunizationSubRecords;
    }

    public QuarantineBean getBreedReport() {
        return breedReport;
    }

    public void setBreedReport(QuarantineBean breedReport) {
        this.breedReport = breedReport;
    }

    public AdmissionInspectionBean getDjtButcherAdmissionInspections() {
        return djtButcherAdmissionInspections;
    }

    public void setDjtButcherAdmissionInspections(AdmissionInspectionBean djtButcherAdmissionInspections) {
        this.djtButcherAdmissionInspections = djtButcherAdmissionInspections;
    }

    public ButcherBean getDjtButcherReports() {
        return djtButcherReports;
    }

    public void setDjtButcherReports(ButcherBean djtButcherReports) {
        this.djtButcherReports = djtButcherReports;
    }
    public HarmlessBean getHarmless() {
        return harmless;
    }

    public void setHarmless(HarmlessBean harmless) {
        this.harmless = harmless;
    }

    public HandleBean getFarmRecordsHarmlesses() {
        return farmRecordsHarmlesses;
    }

    public void setFarmRecordsHarmlesses(HandleBean farmRecordsHarmlesses) {
        this.farmRecordsHarmlesses = farmRecordsHarmlesses;
    }

    public String getSomethingInfo() {
        return somethingInfo;
    }

    public void setSomethingInfo(String somethingInfo) {
        this.somethingInfo = somethingInfo;
    }

    /**
     * Returns the stored Boolean as is, so a caller gets null rather than false when no value was
     * set.
     */
    public Boolean getScale() {
        return isScale;
    }

    public void setScale(Boolean scale) {
        isScale = scale;
    }
}
