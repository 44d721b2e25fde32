/*
 * There is no lookup from code to constant here, so a received int has to be compared with
 * getCode(); for example, WRITER gives 2.
 */
package com.eldario.bean.vo;

/**
 * The user type codes the server uses: 1 an ordinary user, 2 a writer.
 */
public enum UserRole {
    USUER(1),
    WRITER(2);

    private final int code;

    UserRole(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
