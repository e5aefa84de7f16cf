/*
 * Groups one supervision record, a list of such records and the check-content rows into a single
 * Serializable object. Java serialization writes all three fields and fails at run time if any
 * referenced object is not serializable. The class holds no logic beyond getters and setters.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class SupervisionDetailsBean implements Serializable {
    private List<SuperviseRecordBean> arrayList;
    private SuperviseRecordBean supervisionRecords;
    private List<SupervisionCheckContentBean> mapList;

    public List<SuperviseRecordBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<SuperviseRecordBean> arrayList) {
        this.arrayList = arrayList;
    }

    public SuperviseRecordBean getSupervisionRecords() {
        return supervisionRecords;
    }

    public void setSupervisionRecords(SuperviseRecordBean supervisionRecords) {
        this.supervisionRecords = supervisionRecords;
    }

    public List<SupervisionCheckContentBean> getMapList() {
        return mapList;
    }

    public void setMapList(List<SupervisionCheckContentBean> mapList) {
        this.mapList = mapList;
    }
}
