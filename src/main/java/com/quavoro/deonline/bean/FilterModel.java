/*
 * A Serializable holder of four public String fields, industryCode, animalCode, data and bg, with
 * setters and getters that only store and return.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class FilterModel implements Serializable {
    /**
     * Declaring the id keeps earlier serialized copies readable after members change.
     */
    private static final long serialVersionUID = 4875163018677743546L;

    public String industryCode;
    public String animalCode;
    public String data;
    public String bg;

    /**
     * Returns the id as a hardcoded decimal literal rather than from the constant, so updating one
     * means updating the other by hand.
     */
    public static String getSerialversionuid() {
        return "4875163018677743546";
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setAnimalCode(String animalCode) {
        this.animalCode = animalCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getAnimalCode() {
        return animalCode;
    }

    public String getData() {
        return data;
    }
}
