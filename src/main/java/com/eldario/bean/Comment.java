/*
 * Holds one comment record: its id, the poster's user id, user name, full name and head image, the
 * text, and a creation date that arrives as a string. Nothing here parses or formats that date.
 */
package com.eldario.bean;

public class Comment {
	
    private int Id;

	private String AllName;
	private String CreationDateStr;
	private String Content;
	private String UserName;
	private String HeadImg;
	private int USerId;
	
	
	public String getAllName() {
		return AllName;
	}


	public void setAllName(String allName) {
		AllName = allName;
	}


	public String getCreationDateStr() {
		return CreationDateStr;
	}


	public void setCreationDateStr(String creationDateStr) {
		CreationDateStr = creationDateStr;
	}


	public int getId() {
		return Id;
	}


	public void setId(int id) {
		Id = id;
	}


	public String getContent() {
		return Content;
	}


	public void setContent(String content) {
		Content = content;
	}


	public String getUserName() {
		return UserName;
	}


	public void setUserName(String userName) {
		UserName = userName;
	}


	/**
	 * The accessor keeps the field's mixed casing, so by the Java Beans naming rule the property
	 * name is USerId, not userId.
	 */
	public int getUSerId() {
		return USerId;
	}


	public void setUSerId(int uSerId) {
		USerId = uSerId;
	}


	public String getHeadImg() {
		return HeadImg;
	}


	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}
    
}
