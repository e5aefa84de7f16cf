/*
 * Read-only set of eleven int values, vacType1 to vacType11, each returned by the getter with the
 * matching number. No method here assigns them, so each stays 0 unless it is filled from outside
 * the accessors.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class LastRetailImmuneBean implements Serializable {

    /**
     * The fields are declared out of numeric order (2, 1, 3 … 7, 10, 8, 9, 11), and that order has
     * no effect on which getter returns which value.
     */
    private int vacType2;
    private int vacType1;
    private int vacType3;
    private int vacType4;
    private int vacType5;
    private int vacType6;
    private int vacType7;
    private int vacType10;
    private int vacType8;
    private int vacType9;
    private int vacType11;

    public int getVacType2() {
        return vacType2;
    }

    public int getVacType1() {
        return vacType1;
    }

    public int getVacType3() {
        return vacType3;
    }

    public int getVacType4() {
        return vacType4;
    }

    public int getVacType5() {
        return vacType5;
    }

    public int getVacType6() {
        return vacType6;
    }

    public int getVacType7() {
        return vacType7;
    }

    public int getVacType10() {
        return vacType10;
    }

    public int getVacType8() {
        return vacType8;
    }

    public int getVacType9() {
        return vacType9;
    }

    public int getVacType11() {
        return vacType11;
    }
}
