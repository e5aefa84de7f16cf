/*
 * Six organization kinds, each with an int code and a display name. The codes run from 1 to 6 in
 * declaration order, one above each ordinal; for example, CERT has ordinal 3 and code 4. Persist
 * or compare getOrganizationCode rather than ordinal().
 */
package com.mz.djt.constants;

/**
 * 机构类型枚举类
 */
public enum OrganizationTypeEnum {
    ORGANIZATION(1, "机构"),
    DEPARTMENT(2, "部门"),
    DECLARATION(3, "申报点"),
    CERT(4, "出证点"),
    COLLECTION(5, "收集点"),
    LOGISTICS(6, "物流点");

    private int organizationCode;
    private String organizationName;

    private OrganizationTypeEnum(int organizationCode, String organizationName) {
        this.organizationCode = organizationCode;
        this.organizationName = organizationName;
    }

    public int getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(int organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

}
