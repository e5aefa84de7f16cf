/*
 * Returns true for exactly four role codes (12005, 12001, 12002 and 12003); any other code, such
 * as 12004, gives false.
 */
package com.mz.djt.constants;

public class RoleModule {

    public static boolean checkRoleForHarmless(int roleCode){
        return roleCode == RoleEnum.OFFICIAL_VET.getRoleCode() ||
                roleCode == RoleEnum.PROVINCE_MAN.getRoleCode() ||
                roleCode == RoleEnum.CITY_WATCH_MAN.getRoleCode() ||
                roleCode == RoleEnum.REGION_WATCH_MAN.getRoleCode();
    }

}
