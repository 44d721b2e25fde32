/*
 * Integer codes that tell apart gallery, video and news items and two micro-space item kinds.
 */
package com.eldario.bean;

public class AppContentType {

    public static final int IMAGE_ITEMS = 0x01;// 图集

    public static final int CONTENT_VIDEO = 0x02;// 视频

    public static final int CONTENT = 0x03;// 新闻

    public static final int WE_DYNAMIC = 0x06;// 微空间-动态

    public static final int WE_VIDEO = 0x07;// 微空间-视频

}
