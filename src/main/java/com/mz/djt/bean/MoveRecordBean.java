/*
 * Holds one movement record as a plain serializable value object: area and record number, the
 * company and party involved, the animal classification codes, quantity and unit, delivery and
 * receipt details, vehicle and weights, logistics, supervision and receiving parties, ear-tag and
 * photo lists, and status, deletion and audit timestamps. Each private field is reached only
 * through its own getter and setter, which read or write it directly with no checks, conversions
 * or derived values, so the bean holds exactly what the caller last set.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one is computed from the class structure;
 * adding, removing or retyping a field changes it, and instances serialized before the change then
 * fail to deserialize. Serializing also writes both list fields, so the List objects placed in
 * them must themselves be serializable.
 */
public class MoveRecordBean implements Serializable {

    /**
     * Primitive fields start at 0 until set, so a zero id, type code, status or timestamp looks
     * the same as a value that was never assigned.
     */
    private int id;
    private String area_code;  //地区
    private String area_name;
    private String number;  //调运单编号
    private long company_id;
    private String company_name;
    private String company_address;
    private String litigant; //当事人
    /**
     * product_type and the three breed type levels are independent ints; nothing here checks that
     * a second or third level belongs to the first.
     */
    private int product_type;//模块代码
    private int breed_type;//类型
    private int breed_second_type;
    private int breed_third_type;
    /**
     * Every timestamp in this class is a plain long with no unit conversion, and nothing here
     * requires deliver_at to come before receive_at or created_at before updated_at, so the caller
     * must use one unit for all of them for comparisons to hold.
     */
    private long date; //申报日期
    /**
     * A float, so quantities can carry fractions; it is read together with unit, which this class
     * never checks, so the same number can stand for either unit.
     */
    private float quantity;   //数量
    private int treat_reason; //畜禽处理原因
    private int unit;   //单位 1头  2 千克
    private String deliver_address;  //发货地址
    private long deliver_at;  //发货时间
    private long receive_at;   //收货时间
    private String transport_number; //运输车牌号
    private String driver;
    private String transport_source;
    /**
     * The curb, laden and cargo weights are stored independently and nothing computes cargo from
     * the other two: setting laden to 5000 and curb to 3000 leaves cargo at whatever was last set,
     * not 2000, so a caller changing one weight must update the others itself.
     */
    private float curb_weight;  //空车重量 千克
    private float laden_weight;
    private float cargo_weight;  //装载量 千克
    private long logistics_companies_id;
    private String logistics_companies_name;
    private String supervise_name; //监督人
    private String supervisor;
    private String receive_companies_name; //收货单位名称
    private String receiver;
    /**
     * The setter stores the caller's list itself and the getter returns that same list, so a
     * change made through either reference shows up in the bean; the field stays null until set.
     */
    private List<String> ear_number;  //耳标号列表
    private int status;
    /**
     * An int whose values this class does not interpret; setting it changes no other field.
     */
    private int delete_flag;
    private long created_at; //创建时间
    private long updated_at; //更新时间
    /**
     * Follows the same rule as ear_number: the list reference is stored and returned as is, with
     * no copy.
     */
    private List<String> record_photos;//畜禽图像

    public List<String> getRecord_photos() {
        return record_photos;
    }

    public void setRecord_photos(List<String> record_photos) {
        this.record_photos = record_photos;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getLitigant() {
        return litigant;
    }

    public void setLitigant(String litigant) {
        this.litigant = litigant;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getBreed_type() {
        return breed_type;
    }

    public void setBreed_type(int breed_type) {
        this.breed_type = breed_type;
    }

    public int getBreed_second_type() {
        return breed_second_type;
    }

    public void setBreed_second_type(int breed_second_type) {
        this.breed_second_type = breed_second_type;
    }

    public int getBreed_third_type() {
        return breed_third_type;
    }

    public void setBreed_third_type(int breed_third_type) {
        this.breed_third_type = breed_third_type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public int getTreat_reason() {
        return treat_reason;
    }

    public void setTreat_reason(int treat_reason) {
        this.treat_reason = treat_reason;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getDeliver_address() {
        return deliver_address;
    }

    public void setDeliver_address(String deliver_address) {
        this.deliver_address = deliver_address;
    }

    public long getDeliver_at() {
        return deliver_at;
    }

    public void setDeliver_at(long deliver_at) {
        this.deliver_at = deliver_at;
    }

    public long getReceive_at() {
        return receive_at;
    }

    public void setReceive_at(long receive_at) {
        this.receive_at = receive_at;
    }

    public String getTransport_number() {
        return transport_number;
    }

    public void setTransport_number(String transport_number) {
        this.transport_number = transport_number;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getTransport_source() {
        return transport_source;
    }

    public void setTransport_source(String transport_source) {
        this.transport_source = transport_source;
    }

    public float getCurb_weight() {
        return curb_weight;
    }

    public void setCurb_weight(float curb_weight) {
        this.curb_weight = curb_weight;
    }

    public float getLaden_weight() {
        return laden_weight;
    }

    public void setLaden_weight(float laden_weight) {
        this.laden_weight = laden_weight;
    }

    public float getCargo_weight() {
        return cargo_weight;
    }

    public void setCargo_weight(float cargo_weight) {
        this.cargo_weight = cargo_weight;
    }

    public long getLogistics_companies_id() {
        return logistics_companies_id;
    }

    public void setLogistics_companies_id(long logistics_companies_id) {
        this.logistics_companies_id = logistics_companies_id;
    }

    public String getLogistics_companies_name() {
        return logistics_companies_name;
    }

    public void setLogistics_companies_name(String logistics_companies_name) {
        this.logistics_companies_name = logistics_companies_name;
    }

    public String getSupervise_name() {
        return supervise_name;
    }

    public void setSupervise_name(String supervise_name) {
        this.supervise_name = supervise_name;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getReceive_companies_name() {
        return receive_companies_name;
    }

    public void setReceive_companies_name(String receive_companies_name) {
        this.receive_companies_name = receive_companies_name;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public List<String> getEar_number() {
        return ear_number;
    }

    public void setEar_number(List<String> ear_number) {
        this.ear_number = ear_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(int delete_flag) {
        this.delete_flag = delete_flag;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }
}
