/*
 * Event carrying a city name and an int id together, both set at construction.
 */
package com.eldario.bean.event;

public class UpdateAreaEvent {
    private String cityName;
    private int geoId;

    /**
     * cityName is stored as given, with no null or empty check.
     */
    public UpdateAreaEvent(String cityName, int geoId) {
        this.cityName = cityName;
        this.geoId = geoId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getGeoId() {
        return geoId;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }
}
