/*
 * Sends a contact method and a content text as a POST form and routes the result to the
 * ResultPostExecute callbacks. request() refreshes the user session first, then queues a
 * BaseStringRequest on the application's Volley queue, with getParams providing the two fields. On
 * success the raw string is handed to parserJson, which turns it into a CheckResponse and calls
 * onPostExecute when the status is 200. Every failure path, from the network to JSON decoding,
 * reports a readable message through onErrorExecute.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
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

import java.util.HashMap;
import java.util.Map;

public class BaoLiaoReqeust extends ResultPostExecute<CheckResponse> {
    /**
     * Holds the context from the latest request() call; parserJson and the error listener read it
     * after the response arrives.
     */
    private Context mContext;

    /**
     *
     * ContractWay	联系方式
     Content	爆料内容
     */
    public void request(final Context context, final String ContractWay, final String Content) {
        mContext = context;
        try {
            UserSessionUtils.refresh();
            BaseStringRequest request = new BaseStringRequest(Request.Method.POST,
                    "https://api.news.example/api/GuestUser/AddBreakNews",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parserJson(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("ContractWay", ContractWay);
                    map.put("Content", Content);
                    return map;
                }

            };

            BaseApplication.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.getMessage();
            onErrorExecute(context.getResources().getString(R.string.load_data_error));
        }
    }

    private void parserJson(final String result) {
        try {
            CheckResponse newResponse = JsonResolve.instance().getGson().fromJson(result, CheckResponse.class);
            // An empty response string makes Gson return null, which gets its own empty-data
            // message.
            if (newResponse != null) {
                // A decoded status of 200 goes to onPostExecute; for anything else, e.g. 403, the
                // message field is forwarded as the error text.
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
