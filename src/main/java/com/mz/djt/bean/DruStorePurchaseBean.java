/*
 * Bundles a DruStorePurchase, its DruStorePurchaseDetails lines and a user id into one
 * serializable object, with plain get and set access to each part.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class DruStorePurchaseBean implements Serializable {
    private DruStorePurchase druStorePurchase;
    private List<DruStorePurchaseDetails> druStorePurchaseDetails;
    /**
     * 用户id
     */
    private long userId;

    public DruStorePurchase getDruStorePurchase() {
        return druStorePurchase;
    }

    public void setDruStorePurchase(DruStorePurchase druStorePurchase) {
        this.druStorePurchase = druStorePurchase;
    }

    public List<DruStorePurchaseDetails> getDruStorePurchaseDetails() {
        return druStorePurchaseDetails;
    }

    /**
     * Keeps the given list reference as is, so the getter returns that same list, or null when it
     * was never set.
     */
    public void setDruStorePurchaseDetails(List<DruStorePurchaseDetails> druStorePurchaseDetails) {
        this.druStorePurchaseDetails = druStorePurchaseDetails;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * userId is a primitive long, so it reads 0 until set.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
