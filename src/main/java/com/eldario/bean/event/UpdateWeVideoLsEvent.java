/*
 * Event carrying a mode code and a video id, plus optional pid, isAttent and isCollect values.
 * Each constructor takes a mode and fills only some fields. The rest stay 0 until a setter sets
 * them.
 */
package com.eldario.bean.event;

public class UpdateWeVideoLsEvent {

    /**
     * mode is expected to hold one of these three values, but the constructors do not check it, so
     * any int is accepted.
     */
    public static final int DEL_EVENT = 1;
    public static final int COLLECT_EVENT = 2;
    public static final int ATTENT_EVENT = 3;

    private int mode;
    private int weVideoId;
    private int pid;
    private int isAttent;
    private int isCollect;

    // mode = 1 删除
    public UpdateWeVideoLsEvent(int mode, int weVideoId) {
        // isCollect, pid and isAttent are left at 0 by this constructor.
        this.mode = mode;
        this.weVideoId = weVideoId;
    }

    //mode = 2  收藏
    public UpdateWeVideoLsEvent(int mode, int weVideoId, int isCollect) {
        // No constructor sets pid or isAttent, so for ATTENT_EVENT those values come only from
        // setPid and setIsAttent.
        this.mode = mode;
        this.weVideoId = weVideoId;
        this.isCollect = isCollect;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsAttent() {
        return isAttent;
    }

    public void setIsAttent(int isAttent) {
        this.isAttent = isAttent;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getWeVideoId() {
        return weVideoId;
    }

    public void setWeVideoId(int weVideoId) {
        this.weVideoId = weVideoId;
    }
}
