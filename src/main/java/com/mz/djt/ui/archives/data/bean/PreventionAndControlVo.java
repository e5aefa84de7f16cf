/*
 * Serializable, read-only record of a prevention-and-control contact: linkman, phone, address and
 * duties, all as strings that stay null when unset.
 */
package com.mz.djt.ui.archives.data.bean;

import java.io.Serializable;

public class PreventionAndControlVo implements Serializable {

    private String linkman;
    private String phone;
    private String address;
    private String duties;

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDuties() {
        return duties;
    }
}
