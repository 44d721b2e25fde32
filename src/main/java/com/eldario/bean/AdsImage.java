package com.eldario.bean;

/**
 * An ad image of the service provider page.
 */
public class AdsImage {

}
