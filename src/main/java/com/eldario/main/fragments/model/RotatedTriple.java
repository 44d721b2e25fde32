/*
 * Mutable holder for three ints, set together in the constructor and changed one at a time through
 * setters. Unlike Triple it has no shorter constructors, so every value must be supplied.
 */
package com.eldario.main.fragments.model;

public class RotatedTriple {
    private int first;
    private int second;
    private int third;

    public RotatedTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }


}
