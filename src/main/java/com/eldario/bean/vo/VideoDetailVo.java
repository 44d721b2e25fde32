/*
 * Describes one video content item for a detail view as a mutable bean. It holds identifiers,
 * classification, three cover images, author data, play and share addresses, counters, display
 * flags and one nested AdsImageVo. The class only stores what its setters receive, with no
 * validation or conversion. Unlike ReplyVo and WeDyCommentVo, it does not implement Serializable.
 */
package com.eldario.bean.vo;

/**
 * 视频内容
 */
public class VideoDetailVo {
	private int contentId;                 //内容id
	private int pid;		               //包id
	private int classificationId;          //分类id
	/**
	 * The cover images are three separate fields rather than a list. A caller with fewer than
	 * three leaves the rest null, and a fourth has nowhere to go unless a field is added.
	 */
	private String coverUrl1;			   //封面图1
	private String coverUrl2;			   //封面图2
	private String coverUrl3;			   //封面图3
	/**
	 * publishDate and issueDate are both free-form Strings with no parsing, so their format is
	 * whatever the caller stored.
	 */
	private String publishDate; 		   //发布时间
	private String contentTitle;		   //内容标题
	private String writerName;			   //创作者
	private String classificationName;	   //内容分类名
	private String headSculpture;		   //头像
	private int count;  				   //访客数
	private String contentVideoUrl;		   //视频播放地址
	private String shareUrl;			   //分享地址
	private String contentIntroduction;	   //内容简介
	private String videoId;				   //云视频id
	/**
	 * thumbNum and thumbContent are set separately, so marking the content as liked does not
	 * change the count. A caller that moves thumbContent from 0 to 1 must also raise thumbNum
	 * itself, for example from 5 to 6.
	 */
	private int thumbNum;				   //内容点赞数
	private int thumbContent;              //内容是否点赞 0:未点赞   1:已点赞
	private String label;				   //标签
	private String issueDate;			   //发布人
	private int contentTypeCode;		   //内容类型
	/**
	 * userFlag accepts any int. Only 0 and 1 carry the meaning noted beside it, and nothing here
	 * rejects other values.
	 */
	private int userFlag;                  //0:隐藏关注 1:显示关注
	/**
	 * The advertisement object stays null until setAdvertisingImagesVo is called, so readers must
	 * check for null before using it.
	 */
	private AdsImageVo advertisingImagesVo;// 广告

	public int getUserFlag() {
		return userFlag;
	}
	public void setUserFlag(int userFlag) {
		this.userFlag = userFlag;
	}


	public String getClassificationName() {
		return classificationName;
	}

	public void setClassificationName(String classificationName) {
		this.classificationName = classificationName;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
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

	public int getContentTypeCode() {
		return contentTypeCode;
	}

	public void setContentTypeCode(int contentTypeCode) {
		this.contentTypeCode = contentTypeCode;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getClassificationId() {
		return classificationId;
	}

	public void setClassificationId(int classificationId) {
		this.classificationId = classificationId;
	}

	public String getWriterName() {
		return writerName;
	}

	public void setWriterName(String writerName) {
		this.writerName = writerName;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getHeadSculpture() {
		return headSculpture;
	}

	public void setHeadSculpture(String headSculpture) {
		this.headSculpture = headSculpture;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getContentVideoUrl() {
		return contentVideoUrl;
	}

	public void setContentVideoUrl(String contentVideoUrl) {
		this.contentVideoUrl = contentVideoUrl;
	}

	public String getContentIntroduction() {
		return contentIntroduction;
	}

	public void setContentIntroduction(String contentIntroduction) {
		this.contentIntroduction = contentIntroduction;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public int getThumbNum() {
		return thumbNum;
	}

	public void setThumbNum(int thumbNum) {
		this.thumbNum = thumbNum;
	}

	public int getThumbContent() {
		return thumbContent;
	}

	public void setThumbContent(int thumbContent) {
		this.thumbContent = thumbContent;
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

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Returns the nested object itself, so changes made through the returned reference also alter
	 * this detail object's advertisement.
	 */
	public AdsImageVo getAdvertisingImagesVo() {
		return advertisingImagesVo;
	}

	public void setAdvertisingImagesVo(AdsImageVo advertisingImagesVo) {
		this.advertisingImagesVo = advertisingImagesVo;
	}
}
