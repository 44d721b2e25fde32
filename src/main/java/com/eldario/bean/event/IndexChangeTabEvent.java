/*
 * Event that names a tab position and can optionally carry a WeVideoVo. The constants give three
 * named position values.
 */
package com.eldario.bean.event;

import com.eldario.bean.vo.WeVideoVo;

public class IndexChangeTabEvent {

    /**
     * tabPos is a plain int, so nothing restricts it to these three constants.
     */
    public static final int WE_DYNAMIC = 1;

    public static final int WE_VIDEO = 2;

    public static final int INDEX_TAB = 3;

    private int tabPos;

    private WeVideoVo weVideoVo;

    /**
     * This constructor leaves weVideoVo null, so receivers must check it before use.
     */
    public IndexChangeTabEvent(int tabPos) {
        this.tabPos = tabPos;
    }

    public int getTabPos() {
        return tabPos;
    }

    public void setTabPos(int tabPos) {
        this.tabPos = tabPos;
    }

    public WeVideoVo getWeVideoVo() {
        return weVideoVo;
    }

    public void setWeVideoVo(WeVideoVo weVideoVo) {
        this.weVideoVo = weVideoVo;
    }

    public IndexChangeTabEvent(int tabPos, WeVideoVo weVideoVo) {
        this.tabPos = tabPos;
        this.weVideoVo = weVideoVo;
    }
}
