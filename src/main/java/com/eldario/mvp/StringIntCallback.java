package com.eldario.mvp;

/**
 * This interface declares three abstract methods. Only saveChannels passes text together with
 * an index.
 */
public interface StringIntCallback {
    void saveChannels(String channelIds, int geoId);

    void loadRecommendChannels(int areaId);

    void loadMineChannels(int areaId, int version);
}
