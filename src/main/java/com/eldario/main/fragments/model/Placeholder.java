/*
 * Empty type with only a no-argument constructor; its instances carry no state.
 */
package com.eldario.main.fragments.model;

public class Placeholder {
    public Placeholder() {
    }
}
