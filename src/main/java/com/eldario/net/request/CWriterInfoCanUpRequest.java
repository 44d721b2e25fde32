/*
 * Asks the server whether the account details may be changed, using a GET with no parameters, and
 * reports the answer through the ResultPostExecute callbacks. request() queues the request on the
 * application's Volley queue without refreshing the session first. parserJson decodes a
 * CheckResponse and passes it to onPostExecute for status 200 and also for 500. The caller
 * therefore has to read the status code to tell the two answers apart. All other outcomes go to
 * onErrorExecute.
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
import com.eldario.utils.Logger;

/**
 * 检查账号信息能否修改 数据请求
 */

public class CWriterInfoCanUpRequest extends ResultPostExecute<CheckResponse> {
    /**
     * Saved by request() so parserJson and the error listener can fetch error strings after the
     * reply arrives.
     */
    private Context mContext;

    /**
     * @param context context
     */
    public void request(final Context context) {
        mContext = context;
        try {
            BaseStringRequest request = new BaseStringRequest(Request.Method.GET,
                    "https://api.news.example/api/app/account/check/update", new Response.Listener<String>() {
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
            // Gson yields null for an empty body, which is reported as empty response data.
            if (newResponse != null) {
                // Both 200 and 500 reach onPostExecute as normal answers; any other code, e.g.
                // 401, forwards the server's message as an error.
                if (newResponse.getStatusCode() == 200 || newResponse.getStatusCode()==500) {
                    onPostExecute(newResponse);
                } else {
                    onErrorExecute(newResponse.getMessage());
                }
            } else {
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }

        } catch (JsonSyntaxException e) {
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }
}
