package com.eldario.bean;

/**
 * An item of the writer dynamic list.
 */
public class Dynamic {

}
