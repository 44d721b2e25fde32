/*
 * Uses a shared Random; max must be at least min and max - min + 1 must fit an int, or nextInt
 * receives a bound of zero or less and throws IllegalArgumentException.
 */
package com.eldario.utils;

import java.util.Random;

public class RandomUtils {

    private static final Random random = new Random();

    /**
     * A random int from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
