/*
 * Holds the logged-in user's details and role list as a Serializable value, and BuryingUtils reads
 * its user id. Every field except appRole is read-only from code, and appRole alone can be
 * replaced through its setter.
 */
package com.mz.djt.ui.login;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginInfoBean implements Serializable {

    private int userType;
    private long userId;
    private String realName;
    private String mobile;
    private String sessionId;
    private ArrayList<AppRoleBean> appRole;
    private String deviceId;
    private int dicVer;

    public int getUserType() {
        return userType;
    }

    public long getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
     */
    public ArrayList<AppRoleBean> getAppRole() {
        return appRole;
    }

    public void setAppRole(ArrayList<AppRoleBean> appRole) {
        this.appRole = appRole;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDicVer() {
        return dicVer;
    }

    /**
     * Must itself be Serializable, because serializing the outer bean also serializes each element
     * of appRole.
     */
    public static class AppRoleBean implements Serializable {
        private int roleCode;
        private String roleName;

        public int getRoleCode() {
            return roleCode;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
