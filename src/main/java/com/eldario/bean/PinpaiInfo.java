/*
 * Serializable brand entry whose equals and hashCode both depend only on Name. Two entries with
 * different Id, code or logo but the same name are equal, so they collapse to one element in a
 * HashSet or one key in a HashMap.
 */
package com.eldario.bean;

import java.io.Serializable;

public class PinpaiInfo implements Serializable {
	private int Id;
	private String Name;
	private String ShortPinyin;
	/**
	 * 品牌名称首拼
	 */
	private String sortLetters;

	public String getShortPinyin() {
		return ShortPinyin;
	}

	public void setShortPinyin(String shortPinyin) {
		ShortPinyin = shortPinyin;
	}

	/**
	 * 按品牌名称比较
	 */
	@Override
	public boolean equals(Object o) {

		if (o != null && o instanceof PinpaiInfo) {
			// The receiver's name must be non-null here: a null name throws NullPointerException
			// when compared with another PinpaiInfo. Non-PinpaiInfo and null arguments return
			// false.
			return this.getName().equals(((PinpaiInfo) o).getName());
		} else {
			return false;
		}

	}

	@Override
	public int hashCode() {
		// Keeps the equals contract: equal names give equal hash codes, and a null name maps to 0
		// instead of throwing.
		return getName() == null ? 0 : getName().hashCode();
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	private String PinpaiCode;
	private String ParentCode;
	private int SortNumber;
	private boolean IsPopularize;
	private int FactoryId;
	private String Logo;

	public int getId() {
		return Id;
	}

	public void setId(int value) {
		this.Id = value;
	}

	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	public String getPinpaiCode() {
		return PinpaiCode;
	}

	public void setPinpaiCode(String value) {
		this.PinpaiCode = value;
	}

	public String getParentCode() {
		return ParentCode;
	}

	public void setParentCode(String value) {
		this.ParentCode = value;
	}

	public int getSortNumber() {
		return SortNumber;
	}

	public void setSortNumber(int value) {
		this.SortNumber = value;
	}

	/**
	 * The getter is named isPopularize and the setter setIsPopularize. JavaBeans introspection
	 * therefore sees two separate properties, popularize and isPopularize, rather than one
	 * read/write pair.
	 */
	public boolean isPopularize() {
		return IsPopularize;
	}

	public void setIsPopularize(boolean value) {
		this.IsPopularize = value;
	}

	public int getFactoryId() {
		return FactoryId;
	}

	public void setFactoryId(int value) {
		this.FactoryId = value;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String value) {
		this.Logo = value;
	}

}
