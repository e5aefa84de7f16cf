/*
 * Read-only collection point for a manager: collect id and name, province, city, county and town
 * names, and a town id. There are no setters. Only the town level has an id, so the other region
 * levels are names alone.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class CollectManagerBean implements Serializable {

    private String collectName;
    private long collectId;
    private String province;
    private String city;
    private String county;
    private String town;
    private long townId;

    public String getCollectName() {
        return collectName;
    }

    public long getCollectId() {
        return collectId;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public long getTownId() {
        return townId;
    }
}
