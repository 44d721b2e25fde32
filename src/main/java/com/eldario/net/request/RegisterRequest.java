/*
 * Registers a user by POSTing the phone number, password, sign key and device id, and reports
 * success with the raw response body rather than a decoded object. request keeps the context,
 * builds the form request and queues it. The success listener passes the body to parserJson, which
 * decodes it into a RegisterResponse only to check the status code. On 200 the caller receives the
 * original JSON string through onPostExecute and must parse it again. Any other status, an empty
 * body or a parse failure goes to onErrorExecute.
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
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.RegisterResponse;
import com.eldario.utils.SpUtils;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends ResultPostExecute<String> {

    private Context mContext;
    public RegisterRequest() {
    }

    public void request(Context context, final UserParam userParam) {
        this.mContext = context;
        try {
            // The return value is discarded, but a null userParam throws here inside the try. The
            // caller then gets the load-data error instead of a failure later inside getParams.
            userParam.getPhone();
            String url = "https://api.newsapp.example/api/user/register";
            BaseStringRequest request = new BaseStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                public void onResponse(String result) {
                    parserJson(result);
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                }
            }) {
                // The device id is read through the stored context when Volley builds the body, so
                // mContext must still be set at that point.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("phoneNumber", userParam.getPhone());
                    map.put("passWord", userParam.getPassword());
                    map.put("sign", userParam.getKey());
                    map.put("deviceId", SpUtils.getDeviceId(mContext));
                    return map;
                }

            };

            BaseApplication.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }


    private void parserJson(String result) {

        try {
            JsonResolve resolve = JsonResolve.instance();
            RegisterResponse response = resolve.getGson().fromJson(result, RegisterResponse.class);
            if (response != null) {
                if (response.getStatusCode() == 200) {
                    // This passes result rather than response because the class is typed on
                    // String.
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
