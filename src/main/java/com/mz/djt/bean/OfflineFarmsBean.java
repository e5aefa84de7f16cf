/*
 * Wraps a list of RetailImmuneBean records; getImmuneList returns null until the field is filled.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class OfflineFarmsBean implements Serializable {

    private List<RetailImmuneBean> immuneList;

    public List<RetailImmuneBean> getImmuneList() {
        return immuneList;
    }
}
