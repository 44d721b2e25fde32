/*
 * Event carrying four ints: a content id, a thumb value, a tab id and a thumb count.
 */
package com.eldario.bean.event;

public class UpdateThumbStatusEvent {

    private int contentId;
    /**
     * The field name is capitalised. The constructor and setThumb assign it without "this.", which
     * works because their parameter is the lowercase thumb and does not shadow it.
     */
    private int Thumb;
    private int tabId;
    private int thumbCount;


    /**
     * Four int parameters in the order contentId, thumb, tabId, thumbCount. A swap of any two
     * still compiles.
     */
    public UpdateThumbStatusEvent(int contentId, int thumb, int tabId, int thumbCount) {
        this.contentId = contentId;
        Thumb = thumb;
        this.tabId = tabId;
        this.thumbCount = thumbCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getThumb() {
        return Thumb;
    }

    public void setThumb(int thumb) {
        Thumb = thumb;
    }
}
