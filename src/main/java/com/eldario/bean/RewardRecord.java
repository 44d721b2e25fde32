/*
 * Read-only pair with no setters, so userName and prizeName stay null unless a parser fills them.
 */
package com.eldario.bean;

/**
 * A prize won by a user, shown in the task center ticker.
 */
public class RewardRecord {

    private String userName;
    private String prizeName;

    public String getUserName() {
        return userName;
    }

    public String getPrizeName() {
        return prizeName;
    }
}
