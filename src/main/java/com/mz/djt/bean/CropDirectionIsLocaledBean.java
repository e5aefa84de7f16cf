/*
 * Pairs a qualified count with the isToLocal int; both are plain values with accessors and no
 * checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CropDirectionIsLocaledBean implements Serializable {


    private int qualifiedQuantity;
    /**
     * 是否本地或异地
     */
    private int isToLocal;

    public int getQualifiedQuantity() {
        return qualifiedQuantity;
    }

    public void setQualifiedQuantity(int qualifiedQuantity) {
        this.qualifiedQuantity = qualifiedQuantity;
    }

    /**
     * An int rather than a boolean, so values beyond the two cases in the field comment are
     * accepted as is.
     */
    public int getIsToLocal() {
        return isToLocal;
    }

    public void setIsToLocal(int isToLocal) {
        this.isToLocal = isToLocal;
    }
}
