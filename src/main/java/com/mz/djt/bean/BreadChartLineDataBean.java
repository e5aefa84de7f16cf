/*
 * Holds four lists of BreadChartAllBean entries behind getters only. A list that was never filled
 * is null, so callers check it before iterating.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class BreadChartLineDataBean implements Serializable {

    private List<BreadChartAllBean> pigList;
    private List<BreadChartAllBean> sheepList;
    private List<BreadChartAllBean> bullList;
    private List<BreadChartAllBean> poultryList;

    public List<BreadChartAllBean> getPigList() {
        return pigList;
    }

    public List<BreadChartAllBean> getSheepList() {
        return sheepList;
    }

    public List<BreadChartAllBean> getBullList() {
        return bullList;
    }

    public List<BreadChartAllBean> getPoultryList() {
        return poultryList;
    }
}
