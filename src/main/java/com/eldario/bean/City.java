/*
 * Serializable city record for city lists, with a pinyin initial for grouping. toString returns
 * the city name. equals is loose: two cities match if their names are equal, or else if their
 * codes are equal. hashCode returns a constant so that equal cities share a hash, which puts every
 * City in a single hash bucket.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * 城市列表信息
 *
 */
public class City implements Serializable {
	private String Memo; // 备注
	/**
	 * A B C D E F G
	 * */
	private String sortLetters; // 显示数据拼音的首字母
	private long CityId; // 城市ID
	private String ParentCode; // 省,市一一对应
	private String CityCode; // 城市编号
	private String AreaCode; // 城市的区号
	private String _cityName; // 城市//
	private String CityName; // 城市名字
	private String ShortPinyin; // 城市拼音缩写

	/**
	 * Builds a city from its id, name and pinyin abbreviation only; sortLetters and all codes stay
	 * null.
	 */
	public City(long cityId, String cityName, String shortPinyin) {
		CityId = cityId;
		CityName = cityName;
		ShortPinyin = shortPinyin;
	}

	public City() {
	};

	@Override
	public String toString() {
		// Returns the name alone, so String.valueOf or concatenation on a City yields its name.
		return getCityName();
	}

	public City(String sortLetters, long cityId, String parentCode,
			String cityCode, String areaCode, String _cityName,
			String cityName, String shortPinyin) {
		super();
		this.sortLetters = sortLetters;
		CityId = cityId;
		ParentCode = parentCode;
		CityCode = cityCode;
		AreaCode = areaCode;
		this._cityName = _cityName;
		CityName = cityName;
		ShortPinyin = shortPinyin;
	}

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public long getCityId() {
		return CityId;
	}

	public void setCityId(long cityId) {
		CityId = cityId;
	}

	public String getParentCode() {
		return ParentCode;
	}

	public void setParentCode(String parentCode) {
		ParentCode = parentCode;
	}

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String get_cityName() {
		return _cityName;
	}

	public void set_cityName(String _cityName) {
		this._cityName = _cityName;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getShortPinyin() {
		return ShortPinyin;
	}

	public void setShortPinyin(String shortPinyin) {
		ShortPinyin = shortPinyin;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof City) {
			City city = (City) o;
			// A name match is checked first. For example, a city named X with code 1 equals a city
			// named X with code 2. The argument's name must be non-null, and when the names differ
			// its code must also be non-null, because equals is called on both.
			if (city.getCityName().equals(this.getCityName())) {
				return true;
			} else if (city.getCityCode().equals(this.getCityCode())) {
				return true;
			}
		} else {
			// A non-City argument falls back to Object identity, which is false because such an
			// argument cannot be this object; null also ends here and gives false.
			return super.equals(o);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Cities equal by name alone or by code alone must hash alike, so neither can go into the
		// hash.
		return 0;
	}
}
