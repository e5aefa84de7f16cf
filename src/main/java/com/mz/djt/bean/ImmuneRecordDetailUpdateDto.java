/*
 * Carries an update for one immune record detail: a status, the detail id, the latest sub-record
 * and two ear-number lists, all set and read through plain accessors with no checks.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

//免疫详情修改dto
public class ImmuneRecordDetailUpdateDto implements Serializable{
    private int status ; //审核状态
    private long id ;//免疫记录详情id
    /**
     * Typed as a nested class of ImmuneRecordDetailQueryDto, so serializing a non-null value
     * requires that nested class to be Serializable too.
     */
    private ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub lastSub;//最近一条数据。
    /**
     * Both lists are stored by reference and start null; a caller changing its list afterwards
     * changes what this object holds.
     */
    private List<String> ear_number_list ;//耳标号
    private List<String> original_ear_list ;//原始耳标号
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub getLastSub() {
        return lastSub;
    }

    public void setLastSub(ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub lastSub) {
        this.lastSub = lastSub;
    }


    public List<String> getEar_number_list() {
        return ear_number_list;
    }

    public void setEar_number_list(List<String> ear_number_list) {
        this.ear_number_list = ear_number_list;
    }

    public List<String> getOriginal_ear_list() {
        return original_ear_list;
    }

    public void setOriginal_ear_list(List<String> original_ear_list) {
        this.original_ear_list = original_ear_list;
    }
}
