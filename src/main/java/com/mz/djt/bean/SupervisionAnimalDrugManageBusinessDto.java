/*
 * Pairs one drug business record with its check-content rows and implements Serializable, so Java
 * serialization writes both fields. That succeeds only if the nested record and every list element
 * are serializable at run time.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

/***兽药经营企业-表格内容实体类*/
public class SupervisionAnimalDrugManageBusinessDto implements Serializable {

    private SupervisionAnimalDrugManageBusiness sadmb;
    private List<SupervisionCheckContentBean> mapList;

    public SupervisionAnimalDrugManageBusiness getSadmb() {
        return sadmb;
    }

    public void setSadmb(SupervisionAnimalDrugManageBusiness sadmb) {
        this.sadmb = sadmb;
    }

    public List<SupervisionCheckContentBean> getMapList() {
        return mapList;
    }

    public void setMapList(List<SupervisionCheckContentBean> mapList) {
        this.mapList = mapList;
    }
}
