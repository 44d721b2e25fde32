// Stand-in for the AliVC player SDK's AliyunErrorCode (library not served here): player error codes.
package com.alivc.player;

public enum AliyunErrorCode {
    /**
     * Only one constant here, where the SDK's enum lists many player error codes.
     */
    ALIVC_ERR_INVALID_INPUTFILE(4001);

    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
