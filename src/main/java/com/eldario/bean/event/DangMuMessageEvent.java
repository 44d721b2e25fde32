/*
 * Same shape as ChatMessageEvent, but a separate class so the overlay and the chat list receive
 * messages independently by type.
 */
package com.eldario.bean.event;

import com.eldario.bean.ChatMessage;

/**
 * A chat message for the live room overlay.
 */
public class DangMuMessageEvent {

    private ChatMessage chatMessage;

    public DangMuMessageEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
