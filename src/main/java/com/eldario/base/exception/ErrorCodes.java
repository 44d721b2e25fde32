/*
 * Holds integer error codes as public constants for comparison elsewhere. CODE_1002_B equals
 * CODE_1002 and CODE_1005_B equals CODE_1005, so a switch can use only one of each pair as a case
 * label.
 */
package com.eldario.base.exception;

/**
 * 错误码对照表
 *
 */
public class ErrorCodes {

    public static final int CODE_1000 = 1000;

    public static final int CODE_1001 = 1001;

    public static final int CODE_1003 = 1003;

    public static final int CODE_10001 = 10001;

    public static final int CODE_1002 = 1002;

    public static final int CODE_1002_B = 1002;

    public static final int CODE_1005 = 1005;

    public static final int CODE_5001 = 5001;

    public static final int CODE_1005_B = 1005;

    public static final int CODE_801 = 801;
}
