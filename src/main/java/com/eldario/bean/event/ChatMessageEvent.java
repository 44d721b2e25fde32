/*
 * Wraps one ChatMessage unchanged. DangMuMessageEvent wraps the same type, so the event class, not
 * the message, decides where it goes.
 */
package com.eldario.bean.event;

import com.eldario.bean.ChatMessage;

/**
 * A chat message for the chat list.
 */
public class ChatMessageEvent {

    private ChatMessage chatMessage;

    public ChatMessageEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
