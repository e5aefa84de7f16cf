/*
 * Holds five string fields of a scan result (cpname, specification, pzwh, qyname, ph) behind
 * getters only. There are no setters, so each field is null until filled from outside these
 * accessors.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ScanCodeResultBean implements Serializable {

    private String cpname;
    private String specification;
    private String pzwh;
    private String qyname;
    private String ph;

    public String getCpname() {
        return cpname;
    }

    public String getSpecification() {
        return specification;
    }

    public String getPzwh() {
        return pzwh;
    }

    public String getQyname() {
        return qyname;
    }

    public String getPh() {
        return ph;
    }
}
