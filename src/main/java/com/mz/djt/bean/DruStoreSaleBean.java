/*
 * Groups a DruStoreSale with its DruStoreSaleDetails lines and an overdue indicator into one
 * serializable object.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class DruStoreSaleBean implements Serializable {
    private DruStoreSale druStoreSale;
    private List<DruStoreSaleDetails> druStoreSaleDetails;
    private Integer isOverdue;

    /**
     * isOverdue is a boxed Integer, so it is null until set, and unboxing it into an int in that
     * state throws NullPointerException.
     */
    public Integer getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(Integer isOverdue) {
        this.isOverdue = isOverdue;
    }

    public DruStoreSale getDruStoreSale() {
        return druStoreSale;
    }

    public void setDruStoreSale(DruStoreSale druStoreSale) {
        this.druStoreSale = druStoreSale;
    }

    public List<DruStoreSaleDetails> getDruStoreSaleDetails() {
        return druStoreSaleDetails;
    }

    public void setDruStoreSaleDetails(List<DruStoreSaleDetails> druStoreSaleDetails) {
        this.druStoreSaleDetails = druStoreSaleDetails;
    }
}
