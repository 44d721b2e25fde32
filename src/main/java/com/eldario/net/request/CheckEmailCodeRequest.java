/*
 * Checks an email verification code with a GET whose query carries the code and the address, and
 * reports the result through the ResultPostExecute callbacks. request() stores its arguments,
 * refreshes the user session, URL-encodes both values into the query string and queues the request
 * on the application's Volley queue. parserJson decodes a CheckResponse and calls onPostExecute
 * only for status 200. Every other result, including bad encoding or JSON, goes to onErrorExecute.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.UserSessionUtils;
import com.eldario.utils.Logger;

import java.net.URLEncoder;

/**
 * 改绑邮箱验证 数据请求
 */

public class CheckEmailCodeRequest extends ResultPostExecute<CheckResponse> {
    /**
     * Holds the context from the latest request(); the callbacks need it for string resources.
     */
    private Context mContext;
    /**
     * email and code keep the last values passed to request().
     */
    private String email="";
    private String code="";

    /**
     * @param context context
     */
    public void request(final Context context,final  String email,final  String code) {
        mContext = context;
        this.email=email;
        this.code=code;
        try {
            UserSessionUtils.refresh();
            BaseStringRequest request = new BaseStringRequest(Request.Method.GET,
                    "https://api.news.example/api/GuestUser/GetCheckEmailCode?ValidateCode="
                            + URLEncoder.encode(String.valueOf(code), "UTF-8")
                            + "&Email=" + URLEncoder.encode(String.valueOf(email), "UTF-8"), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parserJson(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                        }
                    });
            BaseApplication.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.getMessage();
            onErrorExecute(context.getResources().getString(R.string.load_data_error));
        }
    }

    private void parserJson(final String result) {
        try {
            CheckResponse newResponse = JsonResolve.instance().getGson().fromJson(result, CheckResponse.class);
            // Gson returns null for an empty body, reported as empty response data.
            if (newResponse != null) {
                // Status 200 means the code was accepted; other codes forward the server's
                // message.
                if (newResponse.getStatusCode() == 200) {
                    onPostExecute(newResponse);
                } else {
                    onErrorExecute(newResponse.getMessage());
                }

            } else {
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }

        } catch (JsonSyntaxException e) {
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        }  catch (Exception e) {
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }
}
