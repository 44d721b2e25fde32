package com.eldario.main.fragments.event;

/**
 * Posted when the user's messages change; MainActivity then reloads the unread count.
 */
public class MsgNotifyEvent {
}
