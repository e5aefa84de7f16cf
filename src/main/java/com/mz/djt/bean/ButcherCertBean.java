/*
 * Read-only slaughter-certificate summary: number, owner, quantity as text, and an image string.
 * With no setters, the shown code never assigns any field.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ButcherCertBean implements Serializable {

    private String certNumber;
    private String owner;
    private String quantity;
    private String certImg;

    public String getCertNumber() {
        return certNumber;
    }

    public String getOwner() {
        return owner;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getCertImg() {
        return certImg;
    }
}
