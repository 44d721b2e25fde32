/*
 * Marker event with no fields; only its class tells it apart.
 */
package com.eldario.bean.event;

public class ChangeToYuGaoLsEvent {
}
