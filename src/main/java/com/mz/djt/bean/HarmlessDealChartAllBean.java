/*
 * Holds two lists of labelled quantities for charting, one keyed by a type label and one by a
 * local label, and supports Java serialization. Both nested row types also implement Serializable,
 * which serializing the outer object requires. Any list assigned to either field must itself be
 * serializable.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

public class HarmlessDealChartAllBean implements Serializable {
    private List<ReportSumListBean> reportSumList;
    private List<IsLocalSumListBean> isLocalSumList;

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<ReportSumListBean> getReportSumList() {
        return reportSumList;
    }

    public void setReportSumList(List<ReportSumListBean> reportSumList) {
        this.reportSumList = reportSumList;
    }

    public List<IsLocalSumListBean> getIsLocalSumList() {
        return isLocalSumList;
    }

    public void setIsLocalSumList(List<IsLocalSumListBean> isLocalSumList) {
        this.isLocalSumList = isLocalSumList;
    }

    public static class IsLocalSumListBean implements Serializable {
        /**
         * quantity : 14
         * isLocal : 本地
         */

        private float quantity;
        private String isLocal;

        public float getQuantity() {
            return quantity;
        }

        public void setQuantity(float quantity) {
            this.quantity = quantity;
        }

        public String getIsLocal() {
            return isLocal;
        }

        public void setIsLocal(String isLocal) {
            this.isLocal = isLocal;
        }
    }

    /**
     * Each row pairs a type label with a float quantity. Nothing checks for duplicate labels
     * within the list.
     */
    public static class ReportSumListBean implements Serializable {
        /**
         * reportType : 水禽
         * quantity : 4
         */

        private String reportType;
        private float quantity;

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public float getQuantity() {
            return quantity;
        }

        public void setQuantity(float quantity) {
            this.quantity = quantity;
        }
    }
}
