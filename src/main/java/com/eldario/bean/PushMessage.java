/*
 * Read-only holder. typeCode is a String, so compare it with equals against "1", "2" or "3"; the
 * content codes are plain ints.
 */
package com.eldario.bean;

/**
 * A pushed message. typeCode "1"/"3" are announcements and "2" a live; contentTypeCode and contentId
 * name the content it opens.
 */
public class PushMessage {

    private String typeCode;
    private int contentTypeCode;
    private int contentId;
    private String content;

    public String getTypeCode() {
        return typeCode;
    }

    public int getContentTypeCode() {
        return contentTypeCode;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContent() {
        return content;
    }
}
