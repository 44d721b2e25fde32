/*
 * Holds one message record as a serializable bean of fields with getters and setters. Most
 * accessors store and return values unchanged. The getters for product name, name and content swap
 * an empty value for a fixed placeholder string. The display URL getter runs its value through
 * StringUtils.formatUrl on each read, while the field keeps whatever the setter was given. A
 * second group of fields at the end (type, time, titie and desc) has its own accessors and is set
 * independently of the first group.
 */
package com.eldario.bean;

import com.eldario.utils.StringUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a member changes that value and stops older serialized instances from being read
 * back.
 */
public class Message implements Serializable {
	 private int ActivityId;
	 private String ActivityName;
	 private String DisplayUrl;
	 private String ProductName;
	 private String FactoryName;
	 private String Image;
	 private String TypeName;
	 private String CreationDateStr;
	 private int Id;
	 private String Name;
	 private String SortNumber;
	 private String MessageTypeCode;
	 private String ContractName;
	 private String ContractWay;
	 private String Content;
	 private int FactoryId;
	 private int ProductId;
	 private String State;
	 private String HeadImg;
	 public String getHeadImg() {
		return HeadImg;
	}
	public void setHeadImg(String HeadImg) {
		this.HeadImg = HeadImg;
	}
	public int getActivityId() {
		return ActivityId;
	}
	public void setActivityId(int activityId) {
		ActivityId = activityId;
	}
	/**
	 * Returns the stored value run through StringUtils.formatUrl on every read. The raw DisplayUrl
	 * is never returned, so code that copies one Message into another through get/set passes on
	 * the converted form.
	 */
	public String getDisplayUrl() {
		 return StringUtils.formatUrl(this.DisplayUrl);
	 }
	 public void setDisplayUrl(String value) {
		 this.DisplayUrl = value;
	 }
	 public String getActivityName() {
		 return ActivityName;
	 }
	 public void setActivityName(String value) {
		 this.ActivityName = value;
	 }
	 public String getProductName() {
		 // Returns the fixed placeholder whenever StringUtils.isEmpty judges the stored product
		 // name empty. A caller that tests this getter for emptiness will therefore not see a
		 // missing value; read through the setter's input instead if the distinction matters.
		 return StringUtils.isEmpty(this.ProductName)? "暂无": this.ProductName;
	 }
	 public void setProductName(String value) {
		 this.ProductName = value;
	 }
	 public String getFactoryName() {
		 return FactoryName;
	 }
	 public void setFactoryName(String value) {
		 this.FactoryName = value;
	 }
	 public String getImage() {
		 return Image;
	 }
	 public void setImage(String value) {
		 this.Image = value;
	 }
	 public String getTypeName() {
		 return TypeName;
	 }
	 public void setTypeName(String value) {
		 this.TypeName = value;
	 }
	 public String getCreationDateStr() {
		 return CreationDateStr;
	 }
	 public void setCreationDateStr(String value) {
		 this.CreationDateStr = value;
	 }
	 public int getId() {
		 return Id;
	 }
	 public void setId(int value) {
		 this.Id = value;
	 }
	 public String getName() {
		 // Same substitution as the product name: an empty stored name comes back as the
		 // placeholder, so round-tripping get/set turns an empty name into that placeholder.
		 return StringUtils.isEmpty(this.Name)? "暂无": this.Name;
	 }
	 public void setName(String value) {
		 this.Name = value;
	 }
	 public String getSortNumber() {
		 return SortNumber;
	 }
	 public void setSortNumber(String value) {
		 this.SortNumber = value;
	 }
	 public String getMessageTypeCode() {
		 return MessageTypeCode;
	 }
	 public void setMessageTypeCode(String value) {
		 this.MessageTypeCode = value;
	 }
	 public String getContractName() {
		 return ContractName;
	 }
	 public void setContractName(String value) {
		 this.ContractName = value;
	 }
	 public String getContractWay() {
		 return ContractWay;
	 }
	 public void setContractWay(String value) {
		 this.ContractWay = value;
	 }
	 public String getContent() {
		 // An empty content value is reported as the placeholder, so copying content between
		 // Message objects through the accessors stores the placeholder text rather than the empty
		 // value.
		 return StringUtils.isEmpty(this.Content)? "暂无": this.Content;
	 }
	 public void setContent(String value) {
		 this.Content = value;
	 }
	 public int getFactoryId() {
		 return FactoryId;
	 }
	 public void setFactoryId(int value) {
		 this.FactoryId = value;
	 }
	 public int getProductId() {
		 return ProductId;
	 }
	 public void setProductId(int value) {
		 this.ProductId = value;
	 }
	 public String getState() {
		 return State;
	 }
	 public void setState(String value) {
		 this.State = value;
	 }
	 private String type;// 标记是哪种消息
	 private String time;//时间
	 private String titie;//标题
	 private String desc;//描述

	 public String getType() {
		return this.type;
	 }
	 public void setType(String type) {
		this.type = type;
	 }
	 public String getTime() {
		return time;
	 }
	 public void setTime(String time) {
		this.time = time;
	 }
	 public String getTitie() {
		return titie;
	 }
	 public void setTitie(String titie) {
		this.titie = titie;
	 }
	 public String getDesc() {
		return desc;
	 }
	 public void setDesc(String desc) {
		this.desc = desc;
	 }

}
