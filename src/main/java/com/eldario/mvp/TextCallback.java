package com.eldario.mvp;

/**
 * Implementers must supply all three methods. checkCodeLogin and refreshImageCode make the same
 * request.
 */
public interface TextCallback {
    void checkCodeLogin(String account);

    void sendSmsCode(String account, String checkCode);

    void refreshImageCode(String account);
}
