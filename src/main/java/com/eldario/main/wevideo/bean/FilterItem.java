/*
 * Carries one filter string from FilterAdapter to ShotWeVideoFragment, which hands it to
 * NativePreview.switchEff.
 */
package com.eldario.main.wevideo.bean;

/**
 * A video filter picked in the beauty settings, named as in the filter list.
 */
public class FilterItem {

    private String name;

    public FilterItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
