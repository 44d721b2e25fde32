/*
 * Empty class used only as a distinct event type.
 */
package com.eldario.bean.event;

public class UpdateWineCoinMallEvent {
}
