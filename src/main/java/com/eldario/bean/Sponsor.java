/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.eldario.bean;

public class Sponsor{
}
