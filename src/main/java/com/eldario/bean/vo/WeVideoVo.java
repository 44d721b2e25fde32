/*
 * Shares pid, uuId, title, pic, videoLength, geoId and needDelFile with WeVideo, so values can be
 * copied across field by field. Every field starts null, 0 or false until set.
 */
package com.eldario.bean.vo;

/**
 * A short video to publish; posted as the JSON body of the add request and kept as a draft.
 */
public class WeVideoVo {

    private int pid;
    private String uuId;
    private String title;
    /**
     * url has a setter but no getter, so it is set here and read through serialization rather than
     * an accessor.
     */
    private String url;
    private String pic;
    private String videoLength;
    private String geoId;
    /**
     * Holds a location as a String, while WeVideo keeps its local path in filePath.
     */
    private String videoFileAddress;
    /**
     * False unless set; WeVideo has a flag of the same name.
     */
    private boolean needDelFile;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getGeoId() {
        return geoId;
    }

    public void setGeoId(String geoId) {
        this.geoId = geoId;
    }

    public String getVideoFileAddress() {
        return videoFileAddress;
    }

    public void setVideoFileAddress(String videoFileAddress) {
        this.videoFileAddress = videoFileAddress;
    }

    public boolean isNeedDelFile() {
        return needDelFile;
    }

    public void setNeedDelFile(boolean needDelFile) {
        this.needDelFile = needDelFile;
    }
}
