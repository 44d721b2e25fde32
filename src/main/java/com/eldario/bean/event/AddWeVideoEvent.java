/*
 * Event that carries one WeVideoVo, given at construction.
 */
package com.eldario.bean.event;

import com.eldario.bean.vo.WeVideoVo;

public class AddWeVideoEvent {

    public WeVideoVo getWeVideoVo() {
        return weVideoVo;
    }

    public void setWeVideoVo(WeVideoVo weVideoVo) {
        this.weVideoVo = weVideoVo;
    }

    /**
     * Package-private, so code in this package can read or change it without the getter.
     */
    WeVideoVo weVideoVo;

    public AddWeVideoEvent(WeVideoVo weVideoVo) {
        this.weVideoVo = weVideoVo;
    }
}
