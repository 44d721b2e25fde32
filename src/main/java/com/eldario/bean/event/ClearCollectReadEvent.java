package com.eldario.bean.event;

/**
 * Posted when collects or read history were cleared.
 */
public class ClearCollectReadEvent {

}
