/*
 * Declares twelve void methods. reportDailyActive and checkNewAttentDynamic take a String,
 * checkAppUpdate takes one int, loadSplash takes two ints, and the other eight take nothing.
 */
package com.eldario.mvp;

public interface ViewCallback {
    void loadPushMessage();
    void reportDailyActive(String deviceId);
    void checkAppUpdate(int versionCode);
    void loadSplash(int width, int height);
    void clearExpiredContents();
    void checkNewAttentDynamic(String publishDate);
    void loadNotifyMsgNum();
    void checkRedPackActivity();
    void checkRedPack();
    void checkRedPackOnOpen();
    void loadLoginReward();
    void openRedPacket();
}
