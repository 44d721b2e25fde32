/*
 * Mutable record for one content item. It holds numeric ids and codes for its type, status,
 * classification, items and review, a parent id, a title, three cover URLs, a sticky flag, a
 * writer name, two float scores, and creation and issue dates. Only the title and cover setters
 * normalize their input: they trim whitespace and let null pass through. Every other setter stores
 * its argument as given. Nothing here checks ranges, and unset ints read 0.
 */
package com.eldario.bean;

import java.util.Date;

public class Content
{

	private int contentId;

	/**
	 * Both Date fields are stored by reference. getCreateDate and getIssueDate hand back the same
	 * Date object, so mutating it changes this record too.
	 */
	private Date createDate;

	private Date issueDate;

	private int pid;

	private int contentTypeCode;

	private int contentStatusCode;

	private int contentClassificationId;

	private int contentItemsId;

	private int contentReviewId;

	private String contentTitle;

	private String coverUrl1;

	private String coverUrl2;

	private String coverUrl3;

	private int sticky;

	private int contentItemsTypeId;

	private String writerName;

	/**
	 * Float scores with no range check; unset, they read 0.0.
	 */
	private float degreeOfHot;

	private float degreeOfValue;

	private int preLongDegree;

	public float getDegreeOfValue()
	{
		return degreeOfValue;
	}

	public void setDegreeOfValue(float degreeOfValue)
	{
		this.degreeOfValue = degreeOfValue;
	}

	public float getDegreeOfHot()
	{
		return degreeOfHot;
	}

	public void setDegreeOfHot(float degreeOfHot)
	{
		this.degreeOfHot = degreeOfHot;
	}

	public String getContentTitle()
	{
		return contentTitle;
	}

	/**
	 * Trims leading and trailing whitespace, so "  Title " becomes "Title" and a whitespace-only
	 * string becomes empty rather than null. Null stays null instead of throwing.
	 */
	public void setContentTitle(String contentTitle)
	{
		this.contentTitle = contentTitle == null ? null : contentTitle.trim();
	}

	public String getCoverUrl1()
	{
		return coverUrl1;
	}

	/**
	 * Uses the same trim rule as the title, repeated for each of the three cover URLs;
	 * whitespace-only input ends up as an empty string.
	 */
	public void setCoverUrl1(String coverUrl1)
	{
		this.coverUrl1 = coverUrl1 == null ? null : coverUrl1.trim();
	}

	public String getCoverUrl2()
	{
		return coverUrl2;
	}

	public void setCoverUrl2(String coverUrl2)
	{
		this.coverUrl2 = coverUrl2 == null ? null : coverUrl2.trim();
	}

	public String getCoverUrl3()
	{
		return coverUrl3;
	}

	public void setCoverUrl3(String coverUrl3)
	{
		this.coverUrl3 = coverUrl3 == null ? null : coverUrl3.trim();
	}

	public int getContentId()
	{
		return contentId;
	}

	public void setContentId(int contentId)
	{
		this.contentId = contentId;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(Date createDate)
	{
		this.createDate = createDate;
	}

	public Date getIssueDate()
	{
		return issueDate;
	}

	public void setIssueDate(Date issueDate)
	{
		this.issueDate = issueDate;
	}

	public int getPid()
	{
		return pid;
	}

	public void setPid(int pid)
	{
		this.pid = pid;
	}

	public int getContentTypeCode()
	{
		return contentTypeCode;
	}

	public void setContentTypeCode(int contentTypeCode)
	{
		this.contentTypeCode = contentTypeCode;
	}

	public int getContentStatusCode()
	{
		return contentStatusCode;
	}

	public void setContentStatusCode(int contentStatusCode)
	{
		this.contentStatusCode = contentStatusCode;
	}

	public int getContentClassificationId()
	{
		return contentClassificationId;
	}

	public void setContentClassificationId(int contentClassificationId)
	{
		this.contentClassificationId = contentClassificationId;
	}

	public int getContentItemsId()
	{
		return contentItemsId;
	}

	public void setContentItemsId(int contentItemsId)
	{
		this.contentItemsId = contentItemsId;
	}

	public int getContentReviewId()
	{
		return contentReviewId;
	}

	public void setContentReviewId(int contentReviewId)
	{
		this.contentReviewId = contentReviewId;
	}

	public int getSticky()
	{
		return sticky;
	}

	public void setSticky(int sticky)
	{
		this.sticky = sticky;
	}

	public int getContentItemsTypeId()
	{
		return contentItemsTypeId;
	}

	public void setContentItemsTypeId(int contentItemsTypeId)
	{
		this.contentItemsTypeId = contentItemsTypeId;
	}

	public String getWriterName()
	{
		return writerName;
	}

	public void setWriterName(String writerName)
	{
		this.writerName = writerName;
	}

	public int getPreLongDegree()
	{
		return preLongDegree;
	}

	public void setPreLongDegree(int preLongDegree)
	{
		this.preLongDegree = preLongDegree;
	}

}
