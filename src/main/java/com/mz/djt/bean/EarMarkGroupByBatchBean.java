/*
 * Read-only batch summary holding the minimum mark, the total and remaining counts as strings, the
 * batch, farm id, date and mark type, all filled only by deserialization or reflection.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class EarMarkGroupByBatchBean implements Serializable {

    private String minMark;
    /**
     * total and remaining are strings, so any arithmetic on them needs parsing by the caller.
     */
    private String total;
    private String batch;
    private long farmsId;
    private String remaining;
    private long date;
    private int earMarkType;

    public String getMinMark() {
        return minMark;
    }

    public String getTotal() {
        return total;
    }

    public String getBatch() {
        return batch;
    }

    public long getFarmsId() {
        return farmsId;
    }

    public String getRemaining() {
        return remaining;
    }

    public long getDate() {
        return date;
    }

    public int getEarMarkType() {
        return earMarkType;
    }
}
