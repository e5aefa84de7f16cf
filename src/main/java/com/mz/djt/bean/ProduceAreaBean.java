/*
 * Holds one report row as a serializable value object: area, report id, number and date, farm
 * identity and address, owner and contact, applying station, animal type, unit and counts,
 * slaughter destination, transport, vet, harmless-treatment link and certificate number. Each
 * private field has one getter and one setter that read or write it directly, with no checks and
 * no value derived from another, so the object holds exactly what was last set.
 */
package com.mz.djt.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one follows the class structure, and adding,
 * removing or retyping a field makes earlier serialized instances fail to deserialize.
 */
public class ProduceAreaBean implements Serializable {
    /**
     * Ids use mixed widths: farm_id is a long, while id, report_id, apply_station_id,
     * butcher_farm_id, vet_user_id and harmless_id are ints, so those int ids cannot hold values
     * above 2147483647.
     */
    private int id;
    private String area_code;
    private String area_name;
    private int report_id;
    private String report_number;
    private long farm_id;
    private String farm_name;
    private String farm_address;
    private String farm_town;
    /**
     * Kept as an int, like is_to_local, not a boolean; this class does not limit the values, so
     * any int set is stored and returned unchanged.
     */
    private int is_scale;
    private String owner;
    /**
     * Kept as a String, so the value is stored exactly as given, with no parsing or format check
     * here.
     */
    private String owner_mobile;
    private int apply_station_id;
    private String apply_station_name;
    private int animal_type;
    /**
     * The unit code, quantity and the qualified and unqualified counts are stored independently;
     * nothing checks that the two parts add up to quantity or that they match the unit, so for
     * example 20, 18 and 1 are kept as given.
     */
    private int unit;
    private int quantity;
    private int qualified_quantity;
    private int unqualified_quantity;
    private int butcher_farm_id;
    private String butcher_farm_name;
    private String receive_address;
    private int is_to_local;
    private String transport_number;
    private int vet_user_id;
    private String vet_user_name;
    /**
     * harmless_id and harmless_number are set separately; nothing here keeps them pointing at the
     * same record.
     */
    private int harmless_id;
    private String harmless_number;
    private String quarantine_cert_number;
    /**
     * A long with no unit conversion here; like every primitive field in this class, it reads 0
     * until set.
     */
    private long report_date;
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

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public String getReport_number() {
        return report_number;
    }

    public void setReport_number(String report_number) {
        this.report_number = report_number;
    }

    public long getFarm_id() {
        return farm_id;
    }

    public void setFarm_id(long farm_id) {
        this.farm_id = farm_id;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public String getFarm_address() {
        return farm_address;
    }

    public void setFarm_address(String farm_address) {
        this.farm_address = farm_address;
    }

    public String getFarm_town() {
        return farm_town;
    }

    public void setFarm_town(String farm_town) {
        this.farm_town = farm_town;
    }

    public int getIs_scale() {
        return is_scale;
    }

    public void setIs_scale(int is_scale) {
        this.is_scale = is_scale;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public int getApply_station_id() {
        return apply_station_id;
    }

    public void setApply_station_id(int apply_station_id) {
        this.apply_station_id = apply_station_id;
    }

    public String getApply_station_name() {
        return apply_station_name;
    }

    public void setApply_station_name(String apply_station_name) {
        this.apply_station_name = apply_station_name;
    }

    public int getAnimal_type() {
        return animal_type;
    }

    public void setAnimal_type(int animal_type) {
        this.animal_type = animal_type;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getButcher_farm_id() {
        return butcher_farm_id;
    }

    public void setButcher_farm_id(int butcher_farm_id) {
        this.butcher_farm_id = butcher_farm_id;
    }

    public String getButcher_farm_name() {
        return butcher_farm_name;
    }

    public void setButcher_farm_name(String butcher_farm_name) {
        this.butcher_farm_name = butcher_farm_name;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public int getIs_to_local() {
        return is_to_local;
    }

    public void setIs_to_local(int is_to_local) {
        this.is_to_local = is_to_local;
    }

    public String getTransport_number() {
        return transport_number;
    }

    public void setTransport_number(String transport_number) {
        this.transport_number = transport_number;
    }

    public int getVet_user_id() {
        return vet_user_id;
    }

    public void setVet_user_id(int vet_user_id) {
        this.vet_user_id = vet_user_id;
    }

    public String getVet_user_name() {
        return vet_user_name;
    }

    public void setVet_user_name(String vet_user_name) {
        this.vet_user_name = vet_user_name;
    }

    public int getHarmless_id() {
        return harmless_id;
    }

    public void setHarmless_id(int harmless_id) {
        this.harmless_id = harmless_id;
    }

    public String getHarmless_number() {
        return harmless_number;
    }

    public void setHarmless_number(String harmless_number) {
        this.harmless_number = harmless_number;
    }

    /**
     * These accessors come after the harmless ones rather than next to quantity; their position
     * has no effect on behaviour.
     */
    public int getQualified_quantity() {
        return qualified_quantity;
    }

    public void setQualified_quantity(int qualified_quantity) {
        this.qualified_quantity = qualified_quantity;
    }

    public int getUnqualified_quantity() {
        return unqualified_quantity;
    }

    public void setUnqualified_quantity(int unqualified_quantity) {
        this.unqualified_quantity = unqualified_quantity;
    }

    public String getQuarantine_cert_number() {
        return quarantine_cert_number;
    }

    public void setQuarantine_cert_number(String quarantine_cert_number) {
        this.quarantine_cert_number = quarantine_cert_number;
    }

    public long getReport_date() {
        return report_date;
    }

    public void setReport_date(long report_date) {
        this.report_date = report_date;
    }
}
