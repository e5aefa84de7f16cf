/*
 * Holds the same fields, types and accessors as QuarantineWorkFormDetailBean, but declares them in
 * its own class with no common supertype or conversion method. Moving data between the two means
 * copying each field by hand, and a field added to one class is not added to the other. As in that
 * class, every setter stores its argument unchanged and every getter returns the stored value,
 * with no derived or checked state. It also implements Serializable, so its field names and types
 * make up its serialized form.
 */
package com.mz.djt.bean;

import java.io.Serializable;

/**
 * 检疫证明管理 - 同步检疫证明列表 - 表单 - 列表类
 */
public class QuarantineWorkFormItemDetailBean implements Serializable {

    /**
     * area_code and area_name are independent Strings. Setting the code does not fill in the name,
     * and both stay null until set.
     */
    private String area_code;
    private String area_name;
    /**
     * report_id and report_number are set separately, so a row can carry an id of 0 alongside a
     * non-null number, or the reverse.
     */
    private int report_id;
    private String report_number;
    private int admission_report_id;
    private String admission_report_number;
    /**
     * apply_user_id and apply_user_name are not kept in step; each holds whatever its own setter
     * last received.
     */
    private int apply_user_id;
    private String apply_user_name;
    private int source_id;
    private String source_name;
    /**
     * owner is a free String with no format or length check.
     */
    private String owner;
    /**
     * animal_type is an int code here, while the total bean stores it as a String.
     */
    private int animal_type;
    private int unit;
    /**
     * The three count fields are independent. For example, quantity 5 with qualified 5 and
     * unqualified 3 is stored without complaint.
     */
    private int quantity;
    private int qualified_quantity;
    private int unqualified_quantity;
    private int admission_harmless_id;
    private String admission_harmless_number;
    private int has_animal_identify;
    private int clinical_examination;
    /**
     * The butcher farm id and name are stored separately, with the id defaulting to 0 and the name
     * to null.
     */
    private int butcher_farm_id;
    private String butcher_farm_name;
    private int vet_user_id;
    private String vet_user_name;
    /**
     * The before-slaughter and sync stages each keep their own counts and harmless references, so
     * reading one stage never reflects changes made to another.
     */
    private int before_slaughter_qualified_quantity;
    private int before_slaughter_unqualified_quantity;
    private int before_slaughter_harmless_id;
    private String before_slaughter_harmless_number;
    private int sync_qualified_quantity;
    private int sync_unqualified_quantity;
    private int sync_slaughter_harmless_id;
    private String sync_slaughter_harmless_number;
    /**
     * Unlike the other ids, id has no paired name or number field.
     */
    private int id;
    private String quarantine_cert_photo;

    /**
     * Both certificate numbers default to null, so code that compares or prints them must check
     * for null first.
     */
    private String quarantine_cert_number;
    private String slaughter_quarantine_cert_number;
    /**
     * Any int is accepted for is_local; the bean does not limit it to 0 and 1.
     */
    private int is_local;
    /**
     * report_date is a long and stays 0 until setReport_date is called.
     */
    private long report_date;

    /**
     * A result of 0 means the date was never supplied, not a real value read from input.
     */
    public long getReport_date() {
        return report_date;
    }

    public void setReport_date(long report_date) {
        this.report_date = report_date;
    }

    public int getIs_local() {
        return is_local;
    }

    /**
     * Stores the int unchanged, so a caller that needs a yes/no answer has to decide how to read
     * values other than 0 and 1.
     */
    public void setIs_local(int is_local) {
        this.is_local = is_local;
    }

    public String getQuarantine_cert_number() {
        return quarantine_cert_number;
    }

    public void setQuarantine_cert_number(String quarantine_cert_number) {
        this.quarantine_cert_number = quarantine_cert_number;
    }

    public String getSlaughter_quarantine_cert_number() {
        return slaughter_quarantine_cert_number;
    }

    public void setSlaughter_quarantine_cert_number(String slaughter_quarantine_cert_number) {
        this.slaughter_quarantine_cert_number = slaughter_quarantine_cert_number;
    }

    public int getId() {
        return id;
    }

    /**
     * Sets only the row id; it has no effect on report_id or admission_report_id.
     */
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

    public int getAdmission_report_id() {
        return admission_report_id;
    }

    public void setAdmission_report_id(int admission_report_id) {
        this.admission_report_id = admission_report_id;
    }

    public String getAdmission_report_number() {
        return admission_report_number;
    }

    public void setAdmission_report_number(String admission_report_number) {
        this.admission_report_number = admission_report_number;
    }

    public int getApply_user_id() {
        return apply_user_id;
    }

    public void setApply_user_id(int apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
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

    /**
     * Changing quantity leaves qualified_quantity and unqualified_quantity untouched, so totals
     * and parts can fall out of step if only one is updated.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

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

    public int getAdmission_harmless_id() {
        return admission_harmless_id;
    }

    /**
     * The admission harmless id and number are independent, so setting the id does not set or
     * clear the number.
     */
    public void setAdmission_harmless_id(int admission_harmless_id) {
        this.admission_harmless_id = admission_harmless_id;
    }

    public String getAdmission_harmless_number() {
        return admission_harmless_number;
    }

    public void setAdmission_harmless_number(String admission_harmless_number) {
        this.admission_harmless_number = admission_harmless_number;
    }

    public int getHas_animal_identify() {
        return has_animal_identify;
    }

    public void setHas_animal_identify(int has_animal_identify) {
        this.has_animal_identify = has_animal_identify;
    }

    public int getClinical_examination() {
        return clinical_examination;
    }

    public void setClinical_examination(int clinical_examination) {
        this.clinical_examination = clinical_examination;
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

    public int getBefore_slaughter_qualified_quantity() {
        return before_slaughter_qualified_quantity;
    }

    /**
     * Stores the before-slaughter qualified count as given, with no comparison against quantity.
     */
    public void setBefore_slaughter_qualified_quantity(int before_slaughter_qualified_quantity) {
        this.before_slaughter_qualified_quantity = before_slaughter_qualified_quantity;
    }

    public int getBefore_slaughter_unqualified_quantity() {
        return before_slaughter_unqualified_quantity;
    }

    public void setBefore_slaughter_unqualified_quantity(int before_slaughter_unqualified_quantity) {
        this.before_slaughter_unqualified_quantity = before_slaughter_unqualified_quantity;
    }

    public int getBefore_slaughter_harmless_id() {
        return before_slaughter_harmless_id;
    }

    public void setBefore_slaughter_harmless_id(int before_slaughter_harmless_id) {
        this.before_slaughter_harmless_id = before_slaughter_harmless_id;
    }

    public String getBefore_slaughter_harmless_number() {
        return before_slaughter_harmless_number;
    }

    public void setBefore_slaughter_harmless_number(String before_slaughter_harmless_number) {
        this.before_slaughter_harmless_number = before_slaughter_harmless_number;
    }

    public int getSync_qualified_quantity() {
        return sync_qualified_quantity;
    }

    /**
     * Sync counts are set independently of the before-slaughter counts, so the two stages can
     * disagree without any check catching it.
     */
    public void setSync_qualified_quantity(int sync_qualified_quantity) {
        this.sync_qualified_quantity = sync_qualified_quantity;
    }

    public int getSync_unqualified_quantity() {
        return sync_unqualified_quantity;
    }

    public void setSync_unqualified_quantity(int sync_unqualified_quantity) {
        this.sync_unqualified_quantity = sync_unqualified_quantity;
    }

    public int getSync_slaughter_harmless_id() {
        return sync_slaughter_harmless_id;
    }

    public void setSync_slaughter_harmless_id(int sync_slaughter_harmless_id) {
        this.sync_slaughter_harmless_id = sync_slaughter_harmless_id;
    }

    public String getSync_slaughter_harmless_number() {
        return sync_slaughter_harmless_number;
    }

    public void setSync_slaughter_harmless_number(String sync_slaughter_harmless_number) {
        this.sync_slaughter_harmless_number = sync_slaughter_harmless_number;
    }

    public String getQuarantine_cert_photo() {
        return quarantine_cert_photo;
    }

    /**
     * Stores the given String as is, null included, replacing any earlier value.
     */
    public void setQuarantine_cert_photo(String quarantine_cert_photo) {
        this.quarantine_cert_photo = quarantine_cert_photo;
    }
}
