/*
 * Holds one quarantine record as a plain serializable data object: private fields exposed through
 * getters and setters, with no logic beyond storing and returning values. It gathers the farm and
 * applicant, a three-level animal classification, the field survey and inspection results,
 * treatment counts, the vet, transport and delivery details, and bookkeeping fields. No method
 * validates, converts or copies anything, so a getter returns exactly the number or reference last
 * stored. A field that was never set keeps its Java default: 0 for numbers and null for
 * references, except the ear tag list. Setters may be called in any order, and no setup step is
 * required.
 */
package com.mz.djt.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of an instance succeeds only if every non-null reference it holds can itself
 * be serialized. That covers the nested source and stable beans, the map and list objects, and
 * whatever object sits in remark; a non-serializable one raises NotSerializableException when the
 * bean is written.
 */
public class QuarantineBean implements Serializable{
    /**
     * Numeric ids default to 0, so a record whose id was never set cannot be told apart from one
     * explicitly given id 0.
     */
    private long id;
    private long farm_id;
    private String farm_name;
    /**
     * Yes/no attributes such as this one are stored as int, not boolean. The class assigns no
     * meaning to the values and checks no range, so 0, 1, 2 or -1 are all stored unchanged.
     */
    private int is_scale;
    private String farm_address;
    private String farm_town;
    private String number;
    /**
     * Times are kept as raw long values. Nothing here fixes their unit or time zone, and no
     * conversion happens on get or set.
     */
    private long date;
    private long user_id;
    private String user_name;
    private String user_mobile;
    private String owner;
    private String owner_mobile;
    private String identity_card;
    private long apply_station_id;
    private String apply_station_name;
    private long certificate_station_id;
    private String certificate_station_name;
    /**
     * The type is split into three levels, each held as an int code with a separate name string.
     * The code and the name are set independently, and nothing keeps them consistent; setting
     * animal_type to 3 leaves animal_type_name unchanged.
     */
    private int animal_type;
    private String animal_type_name;
    private int animal_second_type;
    private String animal_second_type_name;
    private int animal_third_type;
    private String animal_third_type_name;
    /**
     * Source, purpose, status and unit are plain int codes with no range check, so any value
     * passed to their setters is kept.
     */
    private int animal_source;
    private String wild_animal_breed_licence;
    private String wild_animal_capture_licence;
    private int purpose_type;
    private int status;
    private int unit;
    /**
     * Nothing links quantity to the qualified, unqualified or treatment counts below. For example,
     * quantity 10, qualified 8 and unqualified 5 are all stored as given, and negative counts are
     * accepted too.
     */
    private int quantity;
    private long butcher_farm_id;
    private String butcher_farm_name;
    private String receive_code;
    /**
     * A Map has no fixed order or key set here. The getter returns null until a map is assigned.
     */
    private Map<String,String> receive_address_map;
    private int is_to_local;
    private String transport_number;
    /**
     * Ear tags are the only collection created up front, so getEar_tag_numbers returns an empty
     * list rather than null on a new bean. This lasts only until setEar_tag_numbers replaces it,
     * and that setter may also store null.
     */
    private List<String> ear_tag_numbers = new ArrayList<>();

    /**
     * Defaults to null, unlike ear_tag_numbers, so callers must check for null before iterating.
     */
    private List<String> quarantine_cert_photo_list;
    private long receive_at;
    private long survey_user_id;
    private String survey_user_name;
    private String survey_user_mobile;
    private String handle_opinion;//检疫意见

    private String survey_longitude;//经度
    private String survey_latitude;//纬度
    /**
     * An int flag like the other yes/no fields, with no range check.
     */
    private int is_effective;
    private int has_animal_identify;//是否有动物唯一标识
    private int is_breeding_archive;//是否建有养殖档案
    private String survey_address;//现场勘察-现场勘察地点
    private int is_epidemic;//现场勘察-是否疫区
    private int is_in_epidemic;//现场勘察-是否在疫区
    private int examination;//临床检查-临床症状
    private int laboratory_test;//检疫检测
    private int test_result;//检测结果
    private String quarantine_cert_number;//被发证-证书唯一编号
    /**
     * Qualified and unqualified counts are independent ints. Their sum is neither computed nor
     * checked against quantity.
     */
    private int qualified_quantity;//合格数量
    private int unqualified_quantity;//不合格数量
    private int general_treatment_quantity;//是否无害化(处理废弃物品)-普通无害化处理数量
    private int general_treatment;//普通无害化处理
    private int harmless_treatment_quantity;//不合格处理
    private int harmless_treatment;//不合格动物无害化处理

    /**
     * Stored as int while the other ids are long, so a caller holding a long id must narrow it to
     * pass it to setHarmless_id. Values above Integer.MAX_VALUE (2147483647) would wrap on such a
     * cast.
     */
    private int harmless_id;//无害化处理ID
    private String harmless_number;//不合格处理-无害化处理编号

    private long vet_user_id;//执业兽医ID
    private String vet_user_name;//执业兽医姓名
    private String vet_user_mobile;//执业兽医电话
    private int carry_days;//携带天数
    private String disinfection;
    private String disinfection_number;
    private int transportation;//运输方式

    /**
     * These carrier accessors sit among the field declarations. Java resolves fields regardless of
     * declaration order, so the carrier fields declared further down are the ones used here.
     */
    public int getCarry_days() {
        return carry_days;
    }

    public void setCarry_days(int carry_days) {
        this.carry_days = carry_days;
    }

    public String getCarrier_phone() {
        return carrier_phone;
    }

    public void setCarrier_phone(String carrier_phone) {
        this.carrier_phone = carrier_phone;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Both carrier fields start as null and have no validation. The phone is kept as a String, so
     * any text is accepted.
     */
    private String carrier_phone;//承运人电话
    private String carrier;//承运人

    private long deliver_at;//送达时间
    private String deliver_address;
    /**
     * delete_flag is only stored and returned. Nothing in this class filters or hides a record
     * based on its value.
     */
    private int delete_flag;
    private long created_at;
    private long updated_at;
    /**
     * Typed as Object, so the getter returns whatever was assigned, and the caller must cast it to
     * its real type. A failed cast throws ClassCastException at the caller, not here.
     */
    private Object remark;
    /**
     * Like the certificate photo list, this list is null until set. Unlike the ear tag list, it is
     * never created by the class.
     */
    private List<String> site_survey_photo_list;
    /**
     * The sources and from_stables lists hold nested beans and start as null. Their contents are
     * not validated or copied.
     */
    private List<BreedReportSourceBean> sources;
    private List<StableAndQuantityBean> from_stables;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getIs_scale() {
        return is_scale;
    }

    public void setIs_scale(int is_scale) {
        this.is_scale = is_scale;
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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean's data directly.
     */
    public List<BreedReportSourceBean> getSources() {
        return sources;
    }

    /**
     * Keeps a reference to the given list, so later changes the caller makes to that list show up
     * in this bean, and null is stored as-is.
     */
    public void setSources(List<BreedReportSourceBean> sources) {
        this.sources = sources;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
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

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public long getApply_station_id() {
        return apply_station_id;
    }

    public void setApply_station_id(long apply_station_id) {
        this.apply_station_id = apply_station_id;
    }

    public String getApply_station_name() {
        return apply_station_name;
    }

    public void setApply_station_name(String apply_station_name) {
        this.apply_station_name = apply_station_name;
    }

    public long getCertificate_station_id() {
        return certificate_station_id;
    }

    public void setCertificate_station_id(long certificate_station_id) {
        this.certificate_station_id = certificate_station_id;
    }

    public String getCertificate_station_name() {
        return certificate_station_name;
    }

    public void setCertificate_station_name(String certificate_station_name) {
        this.certificate_station_name = certificate_station_name;
    }

    public int getAnimal_type() {
        return animal_type;
    }

    public void setAnimal_type(int animal_type) {
        this.animal_type = animal_type;
    }

    public String getAnimal_type_name() {
        return animal_type_name;
    }

    public void setAnimal_type_name(String animal_type_name) {
        this.animal_type_name = animal_type_name;
    }

    public int getAnimal_second_type() {
        return animal_second_type;
    }

    public void setAnimal_second_type(int animal_second_type) {
        this.animal_second_type = animal_second_type;
    }

    public String getAnimal_second_type_name() {
        return animal_second_type_name;
    }

    public void setAnimal_second_type_name(String animal_second_type_name) {
        this.animal_second_type_name = animal_second_type_name;
    }

    public int getAnimal_third_type() {
        return animal_third_type;
    }

    public void setAnimal_third_type(int animal_third_type) {
        this.animal_third_type = animal_third_type;
    }

    public String getAnimal_third_type_name() {
        return animal_third_type_name;
    }

    public void setAnimal_third_type_name(String animal_third_type_name) {
        this.animal_third_type_name = animal_third_type_name;
    }

    public int getAnimal_source() {
        return animal_source;
    }

    public void setAnimal_source(int animal_source) {
        this.animal_source = animal_source;
    }

    public String getWild_animal_breed_licence() {
        return wild_animal_breed_licence;
    }

    public void setWild_animal_breed_licence(String wild_animal_breed_licence) {
        this.wild_animal_breed_licence = wild_animal_breed_licence;
    }

    public String getWild_animal_capture_licence() {
        return wild_animal_capture_licence;
    }

    public void setWild_animal_capture_licence(String wild_animal_capture_licence) {
        this.wild_animal_capture_licence = wild_animal_capture_licence;
    }

    public int getPurpose_type() {
        return purpose_type;
    }

    public void setPurpose_type(int purpose_type) {
        this.purpose_type = purpose_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public long getDeliver_at() {
        return deliver_at;
    }

    public void setDeliver_at(long deliver_at) {
        this.deliver_at = deliver_at;
    }

    public String getDeliver_address() {
        return deliver_address;
    }

    public void setDeliver_address(String deliver_address) {
        this.deliver_address = deliver_address;
    }

    public long getButcher_farm_id() {
        return butcher_farm_id;
    }

    public void setButcher_farm_id(long butcher_farm_id) {
        this.butcher_farm_id = butcher_farm_id;
    }

    public String getButcher_farm_name() {
        return butcher_farm_name;
    }

    public void setButcher_farm_name(String butcher_farm_name) {
        this.butcher_farm_name = butcher_farm_name;
    }

    public String getReceive_code() {
        return receive_code;
    }

    public void setReceive_code(String receive_code) {
        this.receive_code = receive_code;
    }

    /**
     * Returns the stored map reference, so edits through it alter the bean; it is null if never
     * set.
     */
    public Map<String, String> getReceive_address_map() {
        return receive_address_map;
    }

    /**
     * The parameter is a raw Map, so a map of any key and value types is accepted without a
     * compile-time check. Callers must pass String keys and values. Otherwise the mismatch
     * surfaces only as a ClassCastException when a caller reads an entry as a String.
     */
    public void setReceive_address_map(Map receive_address_map) {
        this.receive_address_map = receive_address_map;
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

    /**
     * On a new bean this is the empty ArrayList from the field initializer. Adding tags to it
     * through this getter works without calling the setter.
     */
    public List<String> getEar_tag_numbers() {
        return ear_tag_numbers;
    }

    /**
     * The raw List parameter lets a list of any element type in unchecked. Callers must supply
     * Strings, because a non-String element fails only when later read as a String. Passing null
     * replaces the initial empty list, and getEar_tag_numbers then returns null.
     */
    public void setEar_tag_numbers(List ear_tag_numbers) {
        this.ear_tag_numbers = ear_tag_numbers;
    }

    public String getDisinfection() {
        return disinfection;
    }

    public void setDisinfection(String disinfection) {
        this.disinfection = disinfection;
    }

    public String getDisinfection_number() {
        return disinfection_number;
    }

    public void setDisinfection_number(String disinfection_number) {
        this.disinfection_number = disinfection_number;
    }

    public int getTransportation() {
        return transportation;
    }

    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    public long getReceive_at() {
        return receive_at;
    }

    public void setReceive_at(long receive_at) {
        this.receive_at = receive_at;
    }

    public long getSurvey_user_id() {
        return survey_user_id;
    }

    public void setSurvey_user_id(long survey_user_id) {
        this.survey_user_id = survey_user_id;
    }

    public String getSurvey_user_name() {
        return survey_user_name;
    }

    public void setSurvey_user_name(String survey_user_name) {
        this.survey_user_name = survey_user_name;
    }

    public String getSurvey_user_mobile() {
        return survey_user_mobile;
    }

    public void setSurvey_user_mobile(String survey_user_mobile) {
        this.survey_user_mobile = survey_user_mobile;
    }

    public String getHandle_opinion() {
        return handle_opinion;
    }

    public void setHandle_opinion(String handle_opinion) {
        this.handle_opinion = handle_opinion;
    }

    public String getSurvey_longitude() {
        return survey_longitude;
    }

    public void setSurvey_longitude(String survey_longitude) {
        this.survey_longitude = survey_longitude;
    }

    public String getSurvey_latitude() {
        return survey_latitude;
    }

    public void setSurvey_latitude(String survey_latitude) {
        this.survey_latitude = survey_latitude;
    }

    public int getIs_effective() {
        return is_effective;
    }

    public void setIs_effective(int is_effective) {
        this.is_effective = is_effective;
    }

    public int getIs_breeding_archive() {
        return is_breeding_archive;
    }

    public void setIs_breeding_archive(int is_breeding_archive) {
        this.is_breeding_archive = is_breeding_archive;
    }

    public int getHas_animal_identify() {
        return has_animal_identify;
    }

    public void setHas_animal_identify(int has_animal_identify) {
        this.has_animal_identify = has_animal_identify;
    }

    public String getSurvey_address() {
        return survey_address;
    }

    public void setSurvey_address(String survey_address) {
        this.survey_address = survey_address;
    }

    public int getIs_epidemic() {
        return is_epidemic;
    }

    public void setIs_epidemic(int is_epidemic) {
        this.is_epidemic = is_epidemic;
    }

    public int getIs_in_epidemic() {
        return is_in_epidemic;
    }

    public void setIs_in_epidemic(int is_in_epidemic) {
        this.is_in_epidemic = is_in_epidemic;
    }

    public int getExamination() {
        return examination;
    }

    public void setExamination(int examination) {
        this.examination = examination;
    }

    public int getLaboratory_test() {
        return laboratory_test;
    }

    public void setLaboratory_test(int laboratory_test) {
        this.laboratory_test = laboratory_test;
    }

    public int getTest_result() {
        return test_result;
    }

    public void setTest_result(int test_result) {
        this.test_result = test_result;
    }

    public int getQualified_quantity() {
        return qualified_quantity;
    }

    public void setQualified_quantity(int qualified_quantity) {
        this.qualified_quantity = qualified_quantity;
    }

    public String getQuarantine_cert_number() {
        return quarantine_cert_number;
    }

    public void setQuarantine_cert_number(String quarantine_cert_number) {
        this.quarantine_cert_number = quarantine_cert_number;
    }

    public int getUnqualified_quantity() {
        return unqualified_quantity;
    }

    public void setUnqualified_quantity(int unqualified_quantity) {
        this.unqualified_quantity = unqualified_quantity;
    }

    public int getGeneral_treatment_quantity() {
        return general_treatment_quantity;
    }

    public void setGeneral_treatment_quantity(int general_treatment_quantity) {
        this.general_treatment_quantity = general_treatment_quantity;
    }

    public int getGeneral_treatment() {
        return general_treatment;
    }

    public void setGeneral_treatment(int general_treatment) {
        this.general_treatment = general_treatment;
    }

    public int getHarmless_treatment_quantity() {
        return harmless_treatment_quantity;
    }

    public void setHarmless_treatment_quantity(int harmless_treatment_quantity) {
        this.harmless_treatment_quantity = harmless_treatment_quantity;
    }

    public int getHarmless_treatment() {
        return harmless_treatment;
    }

    public void setHarmless_treatment(int harmless_treatment) {
        this.harmless_treatment = harmless_treatment;
    }

    public int getHarmless_id() {
        return harmless_id;
    }

    /**
     * Takes an int to match the field, so ids wider than int cannot be stored without loss.
     */
    public void setHarmless_id(int harmless_id) {
        this.harmless_id = harmless_id;
    }

    public String getHarmless_number() {
        return harmless_number;
    }

    public void setHarmless_number(String harmless_number) {
        this.harmless_number = harmless_number;
    }

    public long getVet_user_id() {
        return vet_user_id;
    }

    public void setVet_user_id(long vet_user_id) {
        this.vet_user_id = vet_user_id;
    }

    public String getVet_user_name() {
        return vet_user_name;
    }

    public void setVet_user_name(String vet_user_name) {
        this.vet_user_name = vet_user_name;
    }

    public String getVet_user_mobile() {
        return vet_user_mobile;
    }

    public void setVet_user_mobile(String vet_user_mobile) {
        this.vet_user_mobile = vet_user_mobile;
    }

    /**
     * Returns the stored object unchanged, or null if never set.
     */
    public Object getRemark() {
        return remark;
    }

    /**
     * Any object is accepted, including one that cannot be serialized, which would make
     * serializing the whole bean fail.
     */
    public void setRemark(Object remark) {
        this.remark = remark;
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

    public List<String> getSite_survey_photo_list() {
        return site_survey_photo_list;
    }

    /**
     * Raw List parameter: element types are not checked, so callers must pass a list of Strings
     * for getSite_survey_photo_list to work safely. The reference is stored, not copied.
     */
    public void setSite_survey_photo_list(List site_survey_photo_list) {
        this.site_survey_photo_list = site_survey_photo_list;
    }

    public List<String> getQuarantine_cert_photo_list() {
        return quarantine_cert_photo_list;
    }

    /**
     * Same contract as the site survey setter. The list is kept by reference, may be null, and
     * must contain only Strings.
     */
    public void setQuarantine_cert_photo_list(List quarantine_cert_photo_list) {
        this.quarantine_cert_photo_list = quarantine_cert_photo_list;
    }

    /**
     * Returns the live list or null. Changes to the returned list affect this record directly.
     */
    public List<StableAndQuantityBean> getFrom_stables() {
        return from_stables;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to it show up here, and
     * the bean can be serialized only if every element in it can be.
     */
    public void setFrom_stables(List<StableAndQuantityBean> from_stables) {
        this.from_stables = from_stables;
    }
}
