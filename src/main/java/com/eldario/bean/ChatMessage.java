/*
 * Read-only holder for one parsed chat socket message; which fields carry data depends on type.
 */
package com.eldario.bean;

/**
 * A live-room chat socket message; type "notice" carries the room counts, "message" a chat line.
 */
public class ChatMessage {

    private String type;
    private String nickname;
    private String message;
    private String headImg;
    /**
     * Both counts stay 0 unless the message sets them, so a zero can mean either an empty room or
     * a missing value.
     */
    private int onlineCount;
    private int partakeCount;

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMessage() {
        return message;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getPartakeCount() {
        return partakeCount;
    }
}
