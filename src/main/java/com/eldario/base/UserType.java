/*
 * Maps each kind of user to the numeric id the server uses; getValue returns that id.
 */
package com.eldario.base;

/**
 * The userTypeId the server sends with a user: 1 for an ordinary user, 2 for a writer.
 */
public enum UserType {
    AverageUser(1),
    Writer(2);

    private final int value;

    UserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
