/*
 * User roles, each an int code with a display name, and every code is unique among the constants.
 * The codes group by prefix: 12xxx for government and drug-business roles, 13xxx for farm roles,
 * 14001 for retail, 15xxx for butchery, 16001 for logistics and 17001 for collection.
 */
package com.mz.djt.constants;

/**
 * 用户角色类型枚举类
 */
public enum RoleEnum {
    //散户
    RETAIL(14001, "散户"),
    //镇级疫控管理员
    TOWN_WATCHER(12009, "镇级疫控管理员"),
    //县级疫控管理员
    CITY_WATCHER(12010, "县级疫控管理员"),
    //省级查看员
    PROVINCE_MAN(12001, "省级查看员"),
    //市级查看员
    CITY_WATCH_MAN(12002, "市级查看员"),
    //县级查看员
    REGION_WATCH_MAN(12003, "县级查看员"),
    //屠宰检疫员
    OFFICIAL_BUTCHER(12004, "屠宰检疫员"),
    //产地检疫员
    OFFICIAL_VET(12005, "产地检疫员"),
    //协检员
    CO_INSPECTOR(12006, "协检员"),
    //村级防疫员
    VILLAGE_VET(12007, "乡村防疫员"),
    //A证管理员
    A_CARD_MANAGER(12008, "A证管理员"),

    //养殖场管理员
    FARM_MANAGER(13001, "养殖场管理员"),
    //养殖场操作员
    FARM_STAFF(13002, "养殖场操作员"),
    //规模场防疫人员
    FARM_EPIDEMIC(13003, "规模场防疫员"),

    //屠宰场管理员
    BUTCHER_MANAGER(15001, "屠宰场管理员"),
    //屠宰场操作员
    BUTCHERY_STAFF(15002, "屠宰场操作员"),

    //收集点人员
    COLLECTION_POINT(17001, "收集点人员"),
    //物流中心人员
    LOGISTICS_CENTER(16001, "物流中心人员"),

    //兽药经营企业 经销商
    OPERATOR(12100, "兽药经营企业"),
    //兽药经营企业 药师
    OPERATOR_PEOPLE(12101, "兽药经营企业药师"),
    //市级兽药监管单位 市药监
    GOV_DRUG_CITY(12221, "兽药市级查看员"),
    //兽药县级监管单位县药监
    GOV_DRUG_COUNTY(12222, "兽药县级查看员");


    /**
     * Declaration order does not follow code order; for example, TOWN_WATCHER (12009) is declared
     * before PROVINCE_MAN (12001). That means values() or ordinal() cannot stand in for roleCode,
     * and RoleModule compares getRoleCode instead.
     */
    private int roleCode;
    private String roleName;

    private RoleEnum(int roleCode, String roleName) {
        this.roleCode = roleCode;
        this.roleName = roleName;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

}
