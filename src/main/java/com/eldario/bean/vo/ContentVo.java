/*
 * Carries one content entry's data as a serializable bean with no logic beyond storing and
 * returning values. Each setter assigns its argument unchanged, null included, and each getter
 * returns the stored value or reference. Some fields start with non-zero defaults: sticky is 2,
 * advNewsType is "5" and images is an empty list, so a new instance reports these before any
 * setter runs. publishDate and readDate are public, so code can skip their accessors and still
 * reach the same field. Every field is a primitive, a String or an ArrayList of String, so default
 * Java serialization covers the whole object. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or renaming a field stops older serialized copies from
 * reading back.
 */
package com.eldario.bean.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 内容类
 */
public class ContentVo  implements Serializable{

    /**
     * Row id, kept apart from contentId. Both start at 0, and nothing here ties one to the other.
     */
    private int id;
    //文章的id
    private int contentId;
    /**
     * Plain int code with no checking. It stays 0 until setContentTypeCode is called.
     */
    private int contentTypeCode;
    //标题
    private String contentTitle;
    // 内容
    private String contentDetail;
    // 封面图片1
    private String coverUrl1;
    // 封面图片2
    private String coverUrl2;
    // 封面图片3
    private String coverUrl3;
    
    /**
     * Null until set. advFlag and advNewsType are stored separately and do not change when this
     * one does.
     */
    private String advertisingUrl;
    // 父类ID
    private int pid;
    // 发布时间
    private String issueDate;
    // 投稿者
    private String writerName;
    /**
     * Set only through its setter and never counted from images, so the two can disagree unless
     * callers keep them in step.
     */
    private int imageCount;
    private int newsCount;
    /**
     * A third counter beside imageCount and newsCount. None of the three is derived from another.
     */
    private int count;
    //阅读数
    private int readCount;
    //媒体号头像
    private String headSculpture;
    // 置顶
    private int sticky = 2;
    //广告标识
    private int advFlag;
    /**
     * Length held as text, separate from the int videoTime below. Setting one leaves the other as
     * it was.
     */
    private String videoLength;
    //广告标记
    private String advNewsType = "5";
    /**
     * Starts false and, as an ordinary field, is serialized along with the content data.
     */
    private boolean checked = false;
    private int videoTime = 0;
    private int topRecommd = 0;
    /**
     * Public, so direct writes and setPublishDate change the same value. issueDate is a separate
     * field.
     */
    public String publishDate;
    public String readDate;
    private int readHistoryId;
    /**
     * Starts as an empty list, so getImages returns a non-null list unless setImages is given
     * null.
     */
    private ArrayList<String> images = new ArrayList<String>();
    //直播状态
    private int liveStatus;
    //分享数
    private int shareCount;
    //用户类型
    private int userFlag;
    //媒体号标识
    private int isWriter;
    //分享地址
    private String shareUrl;
    //热点新闻
    private int hotNew = 0;
    //是否顶置推荐
    private int topFlag;
    /**
     * Int like the other counters, 0 until set.
     */
    private int thumb;

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public int getHotNew() {
        return hotNew;
    }

    public void setHotNew(int hotNew) {
        this.hotNew = hotNew;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getIsWriter() {
        return isWriter;
    }

    public void setIsWriter(int isWriter) {
        this.isWriter = isWriter;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items through it changes this
     * object.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * topRecommd and topFlag are separate ints, and setting one does not touch the other.
     */
    public int getTopRecommd() {
        return topRecommd;
    }

    public void setTopRecommd(int topRecommd) {
        this.topRecommd = topRecommd;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getVideoTime() {
        return videoTime;
    }
    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }
    public String getReadDate() {
      return readDate;
    }
    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }
    public int getImageCount() {
        return imageCount;
    }
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
    public String getVideoLength() {
        return videoLength;
    }
    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
    public String getAdvertisingUrl() {
        return advertisingUrl;
    }
    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }
    public int getAdvFlag() {
        return advFlag;
    }
    public void setAdvFlag(int advFlag) {
        this.advFlag = advFlag;
    }
    public String getPublishDate() {
        return publishDate;
    }
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
    public int getReadHistoryId() {
        return readHistoryId;
    }
    public void setReadHistoryId(int readHistoryId) {
        this.readHistoryId = readHistoryId;
    }
    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public int getNewsCount() {
        return newsCount;
    }
    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }
    public int getReadCount() {
        return readCount;
    }
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
    /**
     * Returns 2 for a new instance until setSticky runs.
     */
    public int getSticky() {
        return sticky;
    }
    public void setSticky(int sticky) {
        this.sticky = sticky;
    }
    public int getContentId() {
        return contentId;
    }
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
    /**
     * Returns "5" for a new instance until setAdvNewsType runs.
     */
    public String getAdvNewsType() {
        return advNewsType;
    }
    public void setAdvNewsType(String advNewsType) {
        this.advNewsType = advNewsType;
    }
    public int getContentTypeCode() {
        return contentTypeCode;
    }

    public void setContentTypeCode(int contentTypeCode) {
        this.contentTypeCode = contentTypeCode;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public String getCoverUrl1() {
        return coverUrl1;
    }

    public void setCoverUrl1(String coverUrl1) {
        this.coverUrl1 = coverUrl1;
    }

    public String getCoverUrl2() {
        return coverUrl2;
    }

    public void setCoverUrl2(String coverUrl2) {
        this.coverUrl2 = coverUrl2;
    }

    public String getCoverUrl3() {
        return coverUrl3;
    }

    public void setCoverUrl3(String coverUrl3) {
        this.coverUrl3 = coverUrl3;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
