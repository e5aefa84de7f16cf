package com.mz.djt.bean;

import com.mz.djt.ui.archives.Data;

import java.io.Serializable;
import java.util.List;

public class MaterialBean implements Serializable {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * The same archive record as {@link Data.RecordsBean}, with the county shown on the map.
     */
    public static class RecordsBean extends Data.RecordsBean {
        private String county;

        public String getCounty() {
            return county;
        }
    }
}
