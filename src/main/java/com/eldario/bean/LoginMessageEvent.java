package com.eldario.bean;

/**
 * Posted after a login, registration or password reset so open screens reload for the user.
 */
public class LoginMessageEvent {
}
