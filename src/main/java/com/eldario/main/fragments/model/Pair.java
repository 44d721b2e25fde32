/*
 * Mutable holder for two ints that are read and replaced through getters and setters; nothing
 * checks their range or how they relate.
 */
package com.eldario.main.fragments.model;

public class Pair {
    private int first;
    private int second;

    public Pair(int first, int second) {
        this.first = first;
        this.second = second;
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
