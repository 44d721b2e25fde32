/*
 * Event carrying one WeVideo, stored by reference as given. The WeVideo may be null.
 */
package com.eldario.bean.event;

import com.eldario.bean.WeVideo;

public class ShowShareCollectEvent {

    private WeVideo weVideo;

    public ShowShareCollectEvent(WeVideo weVideo) {
        this.weVideo = weVideo;
    }

    public WeVideo getWeVideo() {
        return weVideo;
    }

    public void setWeVideo(WeVideo weVideo) {
        this.weVideo = weVideo;
    }
}
