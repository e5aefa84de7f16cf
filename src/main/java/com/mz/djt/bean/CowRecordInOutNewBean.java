/*
 * Holds per-cow counts of immunizations and diagnoses, a harmless flag and two identifying
 * strings, all through plain accessor pairs with no checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CowRecordInOutNewBean implements Serializable {
    private int id;
    private int immunizationCount;
    private int diagnosisCount;
    /**
     * Accessors are named isHarmless and setHarmless, so accessor-based mappers see a property
     * called harmless while the field is isHarmless.
     */
    private boolean isHarmless;
    private String cow_number;

    public int getDiagnosisCount() {
        return diagnosisCount;
    }

    public void setDiagnosisCount(int diagnosisCount) {
        this.diagnosisCount = diagnosisCount;
    }

    public int getImmunizationCount() {
        return immunizationCount;
    }

    public void setImmunizationCount(int immunizationCount) {
        this.immunizationCount = immunizationCount;
    }

    public boolean isHarmless() {
        return isHarmless;
    }

    public void setHarmless(boolean harmless) {
        isHarmless = harmless;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCow_number() {
        return cow_number;
    }

    public void setCow_number(String cow_number) {
        this.cow_number = cow_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared after its accessors; Java allows fields anywhere in the class body, so this and
     * ear_tag_number behave like the fields above.
     */
    private int status;

    public String getEar_tag_number() {
        return ear_tag_number;
    }

    public void setEar_tag_number(String ear_tag_number) {
        this.ear_tag_number = ear_tag_number;
    }

    private String ear_tag_number;

}
