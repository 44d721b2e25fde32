/*
 * Serializable search entry with public fields: a keyword, a long time, a category type that
 * defaults to 1, and a category name.
 */
package com.eldario.bean;

import java.io.Serializable;

public class KeySearch
		implements Serializable {

	public String keyWord;
	public long time;
	//搜索类型
	public int categoryType = 1;

	public String categoryName ;

	public KeySearch() {
	}
	public KeySearch(String keyWord) {
		this.keyWord = keyWord;
	}
}
