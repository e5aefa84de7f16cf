/*
 * Read-only stock change entry holding a number, the change amount as text, the change type and a
 * date, all filled only by deserialization or reflection.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class DrugStockDetailBean implements Serializable {

    private String number;
    private String changeStock;
    private int changeType;
    private long date;

    public String getNumber() {
        return number;
    }

    public String getChangeStock() {
        return changeStock;
    }

    public int getChangeType() {
        return changeType;
    }

    public long getDate() {
        return date;
    }
}
