/*
 * Logs a user in with a phone number and SMS code, POSTing them together with the sign key and
 * device id, and reports success as the raw JSON string. The success listener hands the body to
 * parserJson, which decodes it into BaseResponse only to read the status code and message. On 200
 * the unparsed string goes to onPostExecute, so the caller can decode whatever fields it needs.
 * request stores the context for both listeners and for getParams.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.bean.UserParam;
import com.eldario.main.R;
import com.eldario.net.BaseResponse;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.utils.SpUtils;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class SMSLoginRequest extends ResultPostExecute<String> {
    private Context mContext;
    private UserParam mUserParam;


    /**
     * Each call overwrites mContext, and the listeners read that field. Reusing one instance for a
     * second login therefore changes the context seen by the first call's pending callbacks.
     */
    public void request(Context context, final UserParam userParam) {
        this.mContext = context;
        mUserParam = userParam;
        try {
            String url = "https://api.newsapp.example/api/user/appLogin/sms";
            BaseStringRequest request = new BaseStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                public void onResponse(String result) {
                    parserJson(result);
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                }
            }) {
                // The SMS code is sent under smsCode in place of a password. Every key is put
                // unconditionally, whatever its getter returns.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("phoneNumber", userParam.getPhone());
                    map.put("smsCode", userParam.getCode());
                    map.put("sign", userParam.getKey());
                    map.put("deviceId", SpUtils.getDeviceId(mContext));
                    return map;
                }
            };
            BaseApplication.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.getMessage();
            onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    /**
     * A null decode, such as from an empty body, reports the empty-data message, and a status
     * other than 200 forwards the server message. The JsonSyntaxException catch must precede the
     * general catch, which also logs.
     */
    private void parserJson(String result) {

        try {
            JsonResolve resolve = JsonResolve.instance();
            BaseResponse response = resolve.getGson().fromJson(result, BaseResponse.class);

            if (response != null) {
                if (response.getStatusCode() == 200) {
                    onPostExecute(result);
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
