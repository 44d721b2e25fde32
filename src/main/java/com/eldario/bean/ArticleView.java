/*
 * Data holder for an illustrated news article: ids, title, digest, body, keywords, cover image,
 * read count, company id, status, type and display URL. Only getDisplayUrl changes its value on
 * the way out, by passing the stored URL through StringUtils.formatUrl. Every other accessor
 * returns or stores its field as is.
 */
package com.eldario.bean;

import com.eldario.utils.StringUtils;

/**
 * 图文的资讯信息
 *
 */
public class ArticleView {

	/**
	 * The ids and the read count are longs and are 0 until they are set.
	 */
	private long ArticleId;// 资讯ID
	private long ArticleTypeId;// 分类ID
	private String Title;// 标题 Digest摘要
	private String Digest;// 摘要
	private String Content;// 内容
	private String KeyWord;// 关键词
	private String Img;// 封面图片地址
	private long ReadNum;// 阅读数
	private long CorpId;// 公司ID
	private String Status;// 状态
	private String TypeCode;
	private String TypeName;
	/**
	 * Stored raw by the setter; formatting is applied on every read, not on write.
	 */
	private String DisplayUrl; // 新闻展示URL

	public String getDisplayUrl() {
		// Because the setter keeps the raw value, the getter and the field can differ. Copying one
		// ArticleView into another through the getter and setter stores the formatted URL.
		return StringUtils.formatUrl(DisplayUrl);
	}

	public void setDisplayUrl(String displayUrl) {
		DisplayUrl = displayUrl;
	}

	public long getArticleId() {
		return ArticleId;
	}

	public void setArticleId(long articleId) {
		ArticleId = articleId;
	}

	public long getArticleTypeId() {
		return ArticleTypeId;
	}

	public void setArticleTypeId(long articleTypeId) {
		ArticleTypeId = articleTypeId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDigest() {
		return Digest;
	}

	public void setDigest(String digest) {
		Digest = digest;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	public long getReadNum() {
		return ReadNum;
	}

	public void setReadNum(long readNum) {
		ReadNum = readNum;
	}

	public long getCorpId() {
		return CorpId;
	}

	public void setCorpId(long corpId) {
		CorpId = corpId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

}
