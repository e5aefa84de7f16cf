// Stand-in for the behaviormonitor library (com.yangxian.behaviormonitor.entry.ProvinceBean): a stored province,
// with the field names of the province list the server sends (value = id, label = name).
package com.yangxian.behaviormonitor.entry;

import org.litepal.crud.DataSupport;

public class ProvinceBean extends DataSupport {

    private long value;
    private String label;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
