/*
 * A read-only serializable record of thirteen text fields; only sxrq can be changed after
 * construction, through setSxrq.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class ZsmBean implements Serializable {

    /**
     * No constructor or setter here assigns these fields except sxrq, so a default-constructed
     * bean returns null from every getter until something outside this class fills its fields.
     */
    private String cpname;
    private String pzwh;
    private String ph;
    private String qyname;
    private String minpackunit;
    private String mintagunit;
    private String tagratio;
    private String sxrq;
    private String scrq;
    private String specification;
    private String jxname;
    private String yplxname;
    private String tmjb;

    public String getCpname() {
        return cpname;
    }

    public String getPzwh() {
        return pzwh;
    }

    public String getPh() {
        return ph;
    }

    public String getQyname() {
        return qyname;
    }

    public String getMinpackunit() {
        return minpackunit;
    }

    public String getMintagunit() {
        return mintagunit;
    }

    public String getTagratio() {
        return tagratio;
    }

    public String getSxrq() {
        return sxrq;
    }

    /**
     * Replaces the stored value as given, with no format check.
     */
    public void setSxrq(String sxrq) {
        this.sxrq = sxrq;
    }

    public String getScrq() {
        return scrq;
    }

    public String getSpecification() {
        return specification;
    }

    public String getJxname() {
        return jxname;
    }

    public String getYplxname() {
        return yplxname;
    }

    public String getTmjb() {
        return tmjb;
    }
}
