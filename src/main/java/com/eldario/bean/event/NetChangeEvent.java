package com.eldario.bean.event;

/**
 * Posted when the network connection changes.
 */
public class NetChangeEvent {

}
