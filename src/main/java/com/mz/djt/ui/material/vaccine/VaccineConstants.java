/*
 * Holds the vaccine screen's starting tab index and string key names for vaccine flow, item and
 * loss data.
 */
package com.mz.djt.ui.material.vaccine;

/**
 * 描述：疫苗管理参数
 *
 */
public class VaccineConstants {
    /**
     * VaccineManagerActivity uses this for both the tab strip and the pager, so index 0 opens the
     * stock tab, which is always added first.
     */
    public static final int TAB_INITIAL_INDEX = 0;

    public static final String VACCINE_FLOW_BEAN = "vaccineFlowBean";

    public static final String PASS_ITEM = "passItem";

    /**
     * 报损项目项
     */
    public static final String PASS_VACCINE_LOSS_ITEM = "passVaccineLossItem";

}
