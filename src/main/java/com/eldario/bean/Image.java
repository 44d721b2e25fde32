/*
 * Public-field holder for an image's name, path and int index, with no accessors.
 */
package com.eldario.bean;

public class Image {
	public String name;
	public String path;
	public int index;//图片在所有图片浏览中的位置

}
