/*
 * Pairs one DruSecuritySupervise with its list of DruSecuritySuperviseTypeDetils entries, so a
 * supervision record and its per-type details travel as a single serializable object.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class DruSecuritySuperviseBean implements Serializable {
    private DruSecuritySupervise druSecuritySupervise;
    private List<DruSecuritySuperviseTypeDetils> druSecuritySuperviseTypeDetils;

    public DruSecuritySupervise getDruSecuritySupervise() {
        return druSecuritySupervise;
    }

    public void setDruSecuritySupervise(DruSecuritySupervise druSecuritySupervise) {
        this.druSecuritySupervise = druSecuritySupervise;
    }

    public List<DruSecuritySuperviseTypeDetils> getDruSecuritySuperviseTypeDetils() {
        return druSecuritySuperviseTypeDetils;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter; a list that was never set is null, not empty.
     */
    public void setDruSecuritySuperviseTypeDetils(List<DruSecuritySuperviseTypeDetils> druSecuritySuperviseTypeDetils) {
        this.druSecuritySuperviseTypeDetils = druSecuritySuperviseTypeDetils;
    }
}
