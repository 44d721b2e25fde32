package com.eldario.mvp;

/**
 * loadAreas carries no index and saveArea carries one. Both must be implemented.
 */
public interface ActionIntCallback {
    void loadAreas();
    void saveArea(int geoId);
}
