/*
 * Describes one stable: its number, quantity, breed area, status, creation time, farm, and three
 * pairs of animal type code and name (One, Two and Three). It is a plain serializable holder with
 * no logic. Each type code and its name are set separately, so nothing keeps a pair consistent.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class StableBean implements Serializable {

    /**
     * id is an int while farm_id is a long, so the two cannot be swapped without conversion.
     */
    private int id;
    private String stable_number;
    /**
     * Has only a getter, so it reads 0 unless filled from outside these accessors.
     */
    private int quantity;
    private String breed_area;
    private int animal_ThreeType;
    private String animal_ThreeName;
    /**
     * status and created_at have only setters in this class.
     */
    private int status;
    private long created_at;
    private int animal_TwoType;
    private String animal_TwoName;
    /**
     * animal_OneType has both accessors, but animal_OneName has only a setter, unlike the Two and
     * Three names.
     */
    private int animal_OneType;
    private long farm_id;
    private String farm_name;
    private String animal_OneName;

    public int getId() {
        return id;
    }

    public String getStable_number() {
        return stable_number;
    }

    public void setStable_number(String stable_number) {
        this.stable_number = stable_number;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getBreed_area() {
        return breed_area;
    }

    public void setBreed_area(String breed_area) {
        this.breed_area = breed_area;
    }

    public int getAnimal_ThreeType() {
        return animal_ThreeType;
    }

    public void setAnimal_ThreeType(int animal_ThreeType) {
        this.animal_ThreeType = animal_ThreeType;
    }

    public String getAnimal_ThreeName() {
        return animal_ThreeName;
    }

    public void setAnimal_ThreeName(String animal_ThreeName) {
        this.animal_ThreeName = animal_ThreeName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getAnimal_TwoType() {
        return animal_TwoType;
    }

    public void setAnimal_TwoType(int animal_TwoType) {
        this.animal_TwoType = animal_TwoType;
    }

    public String getAnimal_TwoName() {
        return animal_TwoName;
    }

    public void setAnimal_TwoName(String animal_TwoName) {
        this.animal_TwoName = animal_TwoName;
    }

    public int getAnimal_OneType() {
        return animal_OneType;
    }

    public void setAnimal_OneType(int animal_OneType) {
        this.animal_OneType = animal_OneType;
    }

    public void setFarm_id(long farm_id) {
        this.farm_id = farm_id;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public void setAnimal_OneName(String animal_OneName) {
        this.animal_OneName = animal_OneName;
    }
}
