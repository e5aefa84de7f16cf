package com.mz.djt.model;

import java.io.Serializable;

public class SupervisionEnterpriseBean implements Serializable {

    private long enterpriseId;
    private String enterpriseName;
    private long persionId;
    private String persion;
    private String phone;
    private String businessLicence;
    private String businessLicenceUrl;
    private String registeredAddress;
    private String storeScope;

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public long getPersionId() {
        return persionId;
    }

    public String getPersion() {
        return persion;
    }

    public String getPhone() {
        return phone;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public String getBusinessLicenceUrl() {
        return businessLicenceUrl;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public String getStoreScope() {
        return storeScope;
    }
}
