/*
 * Changes the current user's password by POSTing the old and new values. When the status is 200 it
 * reports the decoded CheckResponse to onPostExecute, and otherwise it sends a message to
 * onErrorExecute. request stores the context used by the error listener and parserJson, builds the
 * form request and queues it. The form body carries only the two password fields.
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
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserPwdRequest extends ResultPostExecute<CheckResponse> {

    private String phone = "";
    private String code = "";
    private Context mContext;

    public UpdateUserPwdRequest() {
    }

    /**
     * The first argument is sent as oldPassWord and the second, confrimPwd, as newPassWord, so
     * callers must pass the current password first. Swapping them would ask the server to change
     * from the new value to the current one.
     */
    public void request(Context context, final String pwd, final String confrimPwd) {
        this.mContext = context;
        try {
            String url = "https://api.newsapp.example/api/user/updatePwd";
            BaseStringRequest request = new BaseStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                public void onResponse(String result) {
                    parserJson(result);
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("newPassWord", confrimPwd);
                    map.put("oldPassWord", pwd);
                    return map;
                }
            };
            // The request keeps whatever retry policy BaseStringRequest sets, unlike the profile
            // update, which sets its own 50000 ms timeout.
            BaseApplication.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.getMessage();
            onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }


    /**
     * A null decode, which Gson gives for an empty body, reports the empty-data message. Other
     * statuses forward the server message, and JSON errors and unexpected errors each get their
     * own string.
     */
    private void parserJson(String result) {
        try {
            JsonResolve resolve = JsonResolve.instance();
            CheckResponse response = resolve.getGson().fromJson(result, CheckResponse.class);
            if (response != null) {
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
            Logger.getInstance().error("newsapp", e.getMessage());
        }
    }
}
