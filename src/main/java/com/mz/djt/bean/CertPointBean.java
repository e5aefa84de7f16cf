package com.mz.djt.bean;

import java.io.Serializable;

public class CertPointBean implements Serializable {

    private String phone;
    private Long id;
    private String pointName;
    private long townId;

    public String getPhone() {
        return phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPointName() {
        return pointName;
    }

    public long getTownId() {
        return townId;
    }
}
