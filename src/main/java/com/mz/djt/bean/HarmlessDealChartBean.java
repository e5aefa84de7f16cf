/*
 * Holds six independent lists of Integer values for chart series, and the whole object can be
 * serialized. Nothing ties the lists' lengths together; each list is stored and returned by
 * reference.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 无害化处理隔离场等图表数据
 */
public class HarmlessDealChartBean implements Serializable {
    /**
     * Elements are boxed Integer values, so a list may contain null entries. Unboxing such an
     * entry into an int would throw a NullPointerException.
     */
    private List<Integer> immunizationList;
    private List<Integer> originList;
    private List<Integer> foreignList;
    private List<Integer> beforeList;
    private List<Integer> syncList;
    private List<Integer> localList;

    /**
     * Returns the stored list rather than a copy, so edits made through it change this bean.
     */
    public List<Integer> getImmunizationList() {
        return immunizationList;
    }

    public void setImmunizationList(List<Integer> immunizationList) {
        this.immunizationList = immunizationList;
    }

    public List<Integer> getOriginList() {
        return originList;
    }

    public void setOriginList(List<Integer> originList) {
        this.originList = originList;
    }

    public List<Integer> getForeignList() {
        return foreignList;
    }

    public void setForeignList(List<Integer> foreignList) {
        this.foreignList = foreignList;
    }

    public List<Integer> getBeforeList() {
        return beforeList;
    }

    public void setBeforeList(List<Integer> beforeList) {
        this.beforeList = beforeList;
    }

    public List<Integer> getSyncList() {
        return syncList;
    }

    public void setSyncList(List<Integer> syncList) {
        this.syncList = syncList;
    }

    public List<Integer> getLocalList() {
        return localList;
    }

    public void setLocalList(List<Integer> localList) {
        this.localList = localList;
    }
}
