/*
 * Read-only holder of one enterprise id, 0 unless deserialized.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class EnterpryBean implements Serializable {

    private long enterpriseId;

    public long getEnterpriseId() {
        return enterpriseId;
    }
}
