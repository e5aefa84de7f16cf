/*
 * Holds two string keys shared by the retail immunization code.
 */
package com.mz.djt.ui.task.shda;

public interface RetailFileConstants {
    String RETAIL_IMMUNE_SUB_BEAN = "retailImmuneSubBean";
    String RETAIL_IMMUNE_MARKS = "retailImmuneMarks";
}
