/*
 * Serializable, read-only view of one enterprise: name, int type, contact person, phone, address
 * and a picture URL. Values come from whatever fills the fields; type reads 0 when it was never
 * set.
 */
package com.mz.djt.ui.archives.data.bean;

import java.io.Serializable;

public class EnterpriseInfoVo implements Serializable {

    private String name;
    private int type;
    private String linkman;
    private String phone;
    private String address;
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
