/*
 * Holds one reading-history entry as a serializable bean. Its first block of fields repeats
 * ContentVo's names and defaults, including sticky 2, advNewsType "5" and public publishDate and
 * readDate. The two classes are unrelated types, so a change to one is not reflected in the other.
 * This class adds per-viewer and engagement values such as comment, like and share counts and
 * like, follow and saved flags. images here is a single String rather than ContentVo's list, so
 * values cannot pass between the two without converting. No method computes anything; each setter
 * stores its argument as given.
 */
package com.eldario.bean.vo;

import java.io.Serializable;

/**
 * 阅读历史实体bean
 */
public class ReadHistoryVo implements Serializable{
    
    /**
     * Row id, separate from contentId and readHistoryId. All three start at 0, and nothing here
     * links them.
     */
    private int id;
  //文章的id
    private int contentId;
    /**
     * Plain int code with no checking, 0 until set.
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
     * Null until set. advFlag and advNewsType are kept separately from it.
     */
    private String advertisingUrl;
    // 父类ID
    private int pid;
    // 发布时间
    private String issueDate;
    // 投稿者
    private String writerName;
    /**
     * Not derived from images, which here is a single String, so the two can disagree.
     */
    private int imageCount;
    private int newsCount;
    /**
     * A third counter beside imageCount and newsCount, independent of both.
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
     * Length held as text, separate from the int videoTime. Setting one leaves the other
     * unchanged.
     */
    private String videoLength;
    //广告标记
    private String advNewsType = "5";
    /**
     * Starts false and is serialized with the rest of the entry.
     */
    private boolean checked = false;
    private int videoTime = 0;
    private int topRecommd = 0;
    /**
     * Public, so direct writes and setPublishDate act on the same value.
     */
    public String publishDate;
    /**
     * Public like publishDate. getReadDate returns exactly what a direct write left here.
     */
    public String readDate;
    /**
     * Separate from id. Both are plain ints, and no link between them is enforced here.
     */
    private int readHistoryId;
    //评论数
    private int commentCount;
//    分享地址
    private String shareUrl;
    //点赞数
    private int thumbCount;
//    是否为自己
    private int isSelf;
//    是否已经点赞
    private int isThumb;
//    头像
    private String userHeadImg;
//    关注状态
    private int isAttention;
//    收藏状态
    private int isCollection;
//    图集
    private String images;
//  用户类型
   private int userFlag;
    
  //分享数
  private int shareCount;

  //标识关注状态
  private boolean AttentionIng = false;
  
  /**
   * Int flag like userFlag, 0 until setIsWriter runs.
   */
  private int isWriter;
    
    public int getUserFlag() {
    return userFlag;
  }
  public void setUserFlag(int userFlag) {
    this.userFlag = userFlag;
  }
  public int getShareCount() {
    return shareCount;
  }
  public void setShareCount(int shareCount) {
    this.shareCount = shareCount;
  }
  /**
   * The field name starts with a capital letter, so bean tools that go by accessors name this
   * property from isAttentionIng rather than from the field. It is independent of the int
   * isAttention.
   */
  public boolean isAttentionIng() {
    return AttentionIng;
  }
  /**
   * Assigns without this because the lowercase parameter name differs from the capitalized field.
   */
  public void setAttentionIng(boolean attentionIng) {
    AttentionIng = attentionIng;
  }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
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
    public String getIssueDate() {
        return issueDate;
    }
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }
    public String getPublishDate() {
        return publishDate;
    }
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
    public String getReadDate() {
        return readDate;
    }
    public void setReadDate(String readDate) {
        this.readDate = readDate;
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
    public int getNewsCount() {
        return newsCount;
    }
    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }
    public String getHeadSculpture() {
        return headSculpture;
    }
    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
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
    public int getPid() {
        return pid;
    }
    public void setPid(int pid) {
        this.pid = pid;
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
    public int getContentId() {
        return contentId;
    }
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public int getReadHistoryId() {
        return readHistoryId;
    }
    public void setReadHistoryId(int readHistoryId) {
        this.readHistoryId = readHistoryId;
    }
    public int getAdvFlag() {
        return advFlag;
    }
    public void setAdvFlag(int advFlag) {
        this.advFlag = advFlag;
    }
    public String getAdvertisingUrl() {
        return advertisingUrl;
    }
    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }
    public String getVideoLength() {
        return videoLength;
    }
    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
    public int getImageCount() {
        return imageCount;
    }
    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
    public int getVideoTime() {
        return videoTime;
    }
    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }
    public int getTopRecommd() {
        return topRecommd;
    }
    public void setTopRecommd(int topRecommd) {
        this.topRecommd = topRecommd;
    }
    /**
     * Returns the stored String or null. No splitting or list building happens here.
     */
    public String getImages() {
        return images;
    }
    public void setImages(String images) {
        this.images = images;
    }
    /**
     * Counts are stored as given. Nothing here increments them or guards against negative values.
     */
    public int getThumbCount() {
        return thumbCount;
    }
    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }
    public int getCommentCount() {
        return commentCount;
    }
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsWriter() {
        return isWriter;
    }

    public void setIsWriter(int isWriter) {
        this.isWriter = isWriter;
    }

    /**
     * isSelf, isThumb, isAttention and isCollection are ints, not booleans. Their accessors use
     * the get prefix, and they accept any int value, not only 0 or 1.
     */
    public int getIsSelf() {
        return isSelf;
    }
    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }
    public int getIsThumb() {
        return isThumb;
    }
    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }
    public String getUserHeadImg() {
        return userHeadImg;
    }
    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }
    /**
     * Not kept in step with the boolean AttentionIng. Updating one leaves the other as it was.
     */
    public int getIsAttention() {
        return isAttention;
    }
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
    public int getIsCollection() {
        return isCollection;
    }
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }
    public String getShareUrl() {
        return shareUrl;
    }
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
