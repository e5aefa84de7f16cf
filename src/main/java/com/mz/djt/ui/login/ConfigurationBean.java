/*
 * Holds sixteen int settings as a serializable bean, each read and written through its own getter
 * and setter pair. No method reads or changes more than one field, so the fields share no state
 * and need no call order.
 */
package com.mz.djt.ui.login;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class structure, so adding,
 * removing or renaming a field changes the identifier checked when stored instances are
 * deserialized.
 */
public class ConfigurationBean implements Serializable {

    /**
     * Every field starts at 0 until its setter runs, so a freshly constructed bean returns 0 from
     * every getter.
     */
    private int retailEntry;
    private int originWay;
    private int slaughterUp;
    private int harmlessWay;
    private int immuneWearEar;
    private int originWearEar;
    private int cowArchives;
    private int lssuing;
    private int originLssuingFix;
    private int originDeclareDate;
    private int coopUp;
    private int monitorUp;
    private int insuranceUp;
    private int lawUp;
    private int thirdCheck;
    private int versionCode;

    public int getRetailEntry() {
        return retailEntry;
    }

    /**
     * Stores the argument exactly as given, with no range check; every other setter here follows
     * the same pattern.
     */
    public void setRetailEntry(int retailEntry) {
        this.retailEntry = retailEntry;
    }

    public int getOriginWay() {
        return originWay;
    }

    public void setOriginWay(int originWay) {
        this.originWay = originWay;
    }

    public int getSlaughterUp() {
        return slaughterUp;
    }

    public void setSlaughterUp(int slaughterUp) {
        this.slaughterUp = slaughterUp;
    }

    public int getHarmlessWay() {
        return harmlessWay;
    }

    public void setHarmlessWay(int harmlessWay) {
        this.harmlessWay = harmlessWay;
    }


    public int getImmuneWearEar() {
        return immuneWearEar;
    }

    public void setImmuneWearEar(int immuneWearEar) {
        this.immuneWearEar = immuneWearEar;
    }

    public int getOriginWearEar() {
        return originWearEar;
    }

    public void setOriginWearEar(int originWearEar) {
        this.originWearEar = originWearEar;
    }

    public int getCowArchives() {
        return cowArchives;
    }

    public void setCowArchives(int cowArchives) {
        this.cowArchives = cowArchives;
    }

    public int getLssuing() {
        return lssuing;
    }

    public void setLssuing(int lssuing) {
        this.lssuing = lssuing;
    }

    public int getOriginLssuingFix() {
        return originLssuingFix;
    }

    public void setOriginLssuingFix(int originLssuingFix) {
        this.originLssuingFix = originLssuingFix;
    }

    public int getOriginDeclareDate() {
        return originDeclareDate;
    }

    public void setOriginDeclareDate(int originDeclareDate) {
        this.originDeclareDate = originDeclareDate;
    }

    public int getCoopUp() {
        return coopUp;
    }

    public void setCoopUp(int coopUp) {
        this.coopUp = coopUp;
    }

    public int getMonitorUp() {
        return monitorUp;
    }

    public void setMonitorUp(int monitorUp) {
        this.monitorUp = monitorUp;
    }

    public int getInsuranceUp() {
        return insuranceUp;
    }

    public void setInsuranceUp(int insuranceUp) {
        this.insuranceUp = insuranceUp;
    }

    public int getLawUp() {
        return lawUp;
    }

    public void setLawUp(int lawUp) {
        this.lawUp = lawUp;
    }

    public int getThirdCheck() {
        return thirdCheck;
    }

    public void setThirdCheck(int thirdCheck) {
        this.thirdCheck = thirdCheck;
    }

    /**
     * versionCode is a plain int like the other fields; nothing in this class compares it or ties
     * it to them.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
