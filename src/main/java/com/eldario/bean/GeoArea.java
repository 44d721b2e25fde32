/*
 * Mutable data holder for one area: a numeric geoId, three forms of its name (geoName, shortName,
 * fullName) and the pinyin spelling. Only geoName and pinYin lack setters, so those two come only
 * from whatever builds the object.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * An administrative area (province, city or district). sortLetters is the index letter set locally
 * for the alphabetical list. Serializable: passed through Intents.
 */
public class GeoArea implements Serializable {

    private int geoId;
    private String geoName;
    private String shortName;
    private String fullName;
    private String pinYin;
    /**
     * Has a setter so the index letter can be filled in after the object is built.
     */
    private String sortLetters;

    public int getGeoId() {
        return geoId;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }

    public String getGeoName() {
        return geoName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
