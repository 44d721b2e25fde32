/*
 * Sends one feedback entry to the server as a form POST and reports the decoded CheckResponse
 * through the ResultPostExecute callbacks. request stores the Context, builds a request whose body
 * comes from an overridden getParams, and enqueues it. Volley then passes the reply body to
 * parserJson, or a failure to the error listener. parserJson calls onPostExecute only when the
 * body's status code is 200. Otherwise onErrorExecute gets either the server's message or a string
 * looked up through mContext.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FeedBackRequest extends ResultPostExecute<CheckResponse> {
    private Context mContext;

    /**
     * Both strings are final because the anonymous getParams reads them after request has
     * returned.
     */
    public void request(Context context, final String ContractWay, final String Content) {
        mContext = context;
        try {
            String url = "https://api.newsapp.example/api/GuestUser/AddUserFeedback";
            // Method 1 is POST in Volley's numbering, so getParams supplies the form body.
            BaseStringRequest stringRequest = new BaseStringRequest(1, url,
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
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("ContractWay", ContractWay);
                    params.put("Content", Content);
                    return params;
                }
            };
            BaseApplication.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.getMessage();
            this.onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    private void parserJson(String jsonStr) {
        try {
            CheckResponse response = JsonResolve.instance().getGson().fromJson(jsonStr, CheckResponse.class);

            if (response != null) {
                // The code checked here comes from inside the JSON body and is separate from the
                // HTTP status that Volley has already accepted.
                if (response.getStatusCode() == 200) {
                    onPostExecute(response);
                } else {
                    onErrorExecute(response.getMessage());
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
