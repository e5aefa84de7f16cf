/*
 * Serializable holder for one breed-report source row. It carries street and village names and
 * codes, a name, an int quantity, and a list of DialogItem entries. Every field has a plain getter
 * and setter with no checks, so null strings or a null list pass through unchanged.
 */
package com.mz.djt.bean;

import com.mz.module_common.entry.DialogItem;

import java.io.Serializable;
import java.util.List;

public class BreedReportSourceBean implements Serializable {

    private String streetName;
    private String villageName;
    private String name;
    /**
     * A primitive int, so it reads 0 until set, while the String fields read null until set.
     */
    private int quantity;
    private String streetCode;
    /**
     * setVillages stores the caller's list by reference and getVillages returns that same list, so
     * an edit made through either reference shows in this bean.
     */
    private List<DialogItem> villages;
    private String villageCode;

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public List<DialogItem> getVillages() {
        return villages;
    }

    public void setVillages(List<DialogItem> villages) {
        this.villages = villages;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }
}
