/*
 * Mutable holder for three ints whose constructors let the second value, or both the second and
 * third, be left out; any value left out is 0.
 */
package com.eldario.main.fragments.model;

public class Triple {
    private int first;
    private int second;
    private int third = 0;

    public Triple(int first) {
        this.first = first;
    }

    /**
     * Skips second, which keeps Java's default of 0: new Triple(5, 7) gives first 5, second 0 and
     * third 7.
     */
    public Triple(int first, int third) {
        this.first = first;
        this.third = third;
    }

    public Triple(int first, int second, int third) {
        this.first = first;
        this.second = second;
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

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }
}
