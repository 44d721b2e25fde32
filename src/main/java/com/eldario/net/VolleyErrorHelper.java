/*
 * Picks a user message by testing the error in a fixed order: timeout, rejected credentials, no
 * reply at all, unparsable reply, then the reply body's own message, and finally the HTTP status.
 * It shares texts with ExceptionHandler, so Volley and Retrofit failures read alike.
 */
package com.eldario.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.eldario.main.R;

/**
 * Turns a Volley error into the message shown to the user. A server reply with a JSON body gives
 * its own message.
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return ExceptionHandler.MSG_TIMEOUT;
        }
        // Volley reports HTTP 401 and 403 as AuthFailureError.
        if (error instanceof AuthFailureError) {
            return context.getString(R.string.login_had_out);
        }
        // Without a reply, NetworkError and its subclasses mean the network was unreachable; any
        // other error gets the generic load failure.
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return error instanceof NetworkError ? ExceptionHandler.MSG_NETWORK
                    : context.getString(R.string.load_data_error);
        }
        if (error instanceof ParseError) {
            return context.getString(R.string.json_pare_error);
        }
        try {
            BaseResponse body = JsonResolve.instance().getGson()
                    .fromJson(new String(response.data, "UTF-8"), BaseResponse.class);
            // An empty body makes fromJson return null, and an empty message is skipped, so both
            // cases fall through to the status code.
            if (body != null && body.getMessage() != null && body.getMessage().length() > 0) {
                return body.getMessage();
            }
        } catch (Exception e) {
            // Not a JSON body: fall through to the status code.
        }
        // For example, a 502 reply with an HTML body gives MSG_SERVER followed by "(502)".
        return ExceptionHandler.MSG_SERVER + "(" + response.statusCode + ")";
    }
}
