/*
 * Serializable page of list results: records holds this page's entries, current its page number
 * and pages the total page count. Each RecordsBean is one entry with a name, phone, address, id,
 * int type and coordinates. There are only getters, so the values are set by whatever builds the
 * object, not through this class.
 */
package com.mz.djt.ui.archives;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    /**
     * Left null if the source gives no list, so callers should check it before iterating.
     */
    private List<RecordsBean> records;
    private int current;
    private int pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * One entry of the page. The numeric fields default to 0 when they were never set, so missing
     * coordinates read as 0.0, 0.0.
     */
    public static class RecordsBean implements Serializable {
        private String name;
        private String phone;
        private String address;
        private long id;
        private int type;
        private double latitude;
        private double longitude;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
