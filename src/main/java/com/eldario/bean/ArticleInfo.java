/*
 * Read-only data holder for one article as the server sends it; with no setters, it is only filled
 * from outside. The fields keep the server's capitalised spelling.
 */
package com.eldario.bean;

/**
 * A brand news article from the old News API (PascalCase keys, like ArticleView). AdvNewsType "2" is
 * an ad, "3" a video and "4" a live article.
 */
public class ArticleInfo {

    private String Title;
    private String Content;
    private String Img;
    private long ReadNum;
    private String DisplayUrl;
    private String Publisher;
    /**
     * A String, so compare it with "2", "3" or "4" as text, not as a number.
     */
    private String AdvNewsType;
    private String CreationDateStr;
    private String[] Images;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getImg() {
        return Img;
    }

    public long getReadNum() {
        return ReadNum;
    }

    public String getDisplayUrl() {
        return DisplayUrl;
    }

    public String getPublisher() {
        return Publisher;
    }

    public String getAdvNewsType() {
        return AdvNewsType;
    }

    public String getCreationDateStr() {
        return CreationDateStr;
    }

    public String[] getImages() {
        return Images;
    }
}
