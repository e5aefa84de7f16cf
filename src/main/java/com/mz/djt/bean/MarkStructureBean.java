/*
 * Holds six string parts, named after an ear mark layout, with plain accessors; nothing here
 * splits, joins or validates them.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class MarkStructureBean implements Serializable {
    /**
     * Fields start with capitals while accessors follow bean naming, so introspection reports
     * properties like version and animalType, whereas tools reading fields directly see Version
     * and AnimalType.
     */
    private String Version;
    private String AnimalType;
    private String RegionSerial;
    private String RegionCode;
    private String EarMarkNumber;
    private String ProducerCode;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        // No this. is needed: the parameter is lowercase and the field uppercase, so the names
        // differ and the assignment reaches the field.
        Version = version;
    }

    public String getAnimalType() {
        return AnimalType;
    }

    public void setAnimalType(String animalType) {
        AnimalType = animalType;
    }

    public String getRegionSerial() {
        return RegionSerial;
    }

    public void setRegionSerial(String regionSerial) {
        RegionSerial = regionSerial;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getEarMarkNumber() {
        return EarMarkNumber;
    }

    public void setEarMarkNumber(String earMarkNumber) {
        EarMarkNumber = earMarkNumber;
    }

    public String getProducerCode() {
        return ProducerCode;
    }

    public void setProducerCode(String producerCode) {
        ProducerCode = producerCode;
    }
}
