/*
 * An HttpException subtype built from a Retrofit response, so handlers can catch this case on its
 * own.
 */
package com.eldario.base.exception;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 异常错误。
 *
 */
public class LoginOutException extends HttpException {
    public LoginOutException(Response<?> response) {
        super(response);
    }
}
