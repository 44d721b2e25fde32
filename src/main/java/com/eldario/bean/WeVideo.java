/*
 * Combines data parsed from the server with flags kept only on the device for a local upload.
 * Counters and some status flags have setters, so a list can update a card in place. id, the
 * publisher fields and status have no setters and keep their parsed values.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * A short video (We拍) as the server lists it, plus the local upload state of a video being
 * published (uuId, filePath, progreess, upLoad* flags). Serializable: passed through Bundles.
 */
public class WeVideo implements Serializable {

    /**
     * Server id with no setter. UpdateWeVideoCountEvent, UpdateWeVideoComNumEvent and
     * UpdateWeVideoDatasEvent all name a video by an int id of this kind.
     */
    private int id;
    /**
     * Unlike id, pid can be set locally. WeVideoVo and UpdateWeVideoAttentStatusEvent carry a pid
     * as well.
     */
    private int pid;
    private String title;
    private String pic;
    private String url;
    private String shareUrl;
    /**
     * Set locally for a video being published. WeVideoVo has a field with the same name.
     */
    private String uuId;
    /**
     * The thumb, comment, share and play counters all have setters, so a card can change its
     * numbers without a reload.
     */
    private int thumbCount;
    private int commentCount;
    private int shareCount;
    private int playCount;
    /**
     * Status flags kept as ints as received. isThumb, isAttention and isCollection can be changed;
     * isWriter and isSelf are read-only.
     */
    private int isThumb;
    private int isAttention;
    private int isCollection;
    private int isWriter;
    private int isSelf;
    private int userFlag;
    private int status;
    private String publishUserName;
    private String userHeadImg;
    private String videoLength;
    private String geoId;
    private String filePath;
    /**
     * Upload progress is stored as a String, so convert it before any arithmetic or comparison.
     */
    private String progreess;
    /**
     * Has no setter, so it keeps its parsed value and is false when absent.
     */
    private boolean hideVideo;
    /**
     * Local upload booleans, all false on a new or parsed object until their setters change them.
     */
    private boolean upLoadType;
    private boolean upLoadIng;
    private boolean upLoadWeVideoErorr;
    private boolean needDelFile;
    private boolean updateWeVideoPlayerCount;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * A receiver of UpdateWeVideoComNumEvent can apply the change here. With a count of 5, mode 0
     * gives 4, mode 1 gives 6, and mode 2 with num 9 gives 9.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    /**
     * Takes an absolute value, which matches the playCount carried by UpdateWeVideoCountEvent, not
     * an increment.
     */
    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public int getIsAttention() {
        return isAttention;
    }

    /**
     * UpdateWeVideoAttentStatusEvent pairs a pid with a status, and that status can be stored here
     * on every video that has the same pid.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsWriter() {
        return isWriter;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public int getStatus() {
        return status;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getProgreess() {
        return progreess;
    }

    public void setProgreess(String progreess) {
        this.progreess = progreess;
    }

    public boolean isHideVideo() {
        return hideVideo;
    }

    public boolean isUpLoadType() {
        return upLoadType;
    }

    public void setUpLoadType(boolean upLoadType) {
        this.upLoadType = upLoadType;
    }

    public boolean isUpLoadIng() {
        return upLoadIng;
    }

    public void setUpLoadIng(boolean upLoadIng) {
        this.upLoadIng = upLoadIng;
    }

    public boolean isUpLoadWeVideoErorr() {
        return upLoadWeVideoErorr;
    }

    public void setUpLoadWeVideoErorr(boolean upLoadWeVideoErorr) {
        this.upLoadWeVideoErorr = upLoadWeVideoErorr;
    }

    public boolean isNeedDelFile() {
        return needDelFile;
    }

    public void setNeedDelFile(boolean needDelFile) {
        this.needDelFile = needDelFile;
    }

    public void setUpdateWeVideoPlayerCount(boolean updateWeVideoPlayerCount) {
        this.updateWeVideoPlayerCount = updateWeVideoPlayerCount;
    }
}
