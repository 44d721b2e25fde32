/*
 * Saves edits to the user profile by POSTing only the fields that are filled in. When the status
 * is 200 it passes the decoded UserInfoResponse to onPostExecute, and otherwise it sends a message
 * to onErrorExecute. request stores the context, builds the form request with a long retry policy
 * and queues it. The success listener calls parserJson inside an extra try, and the context field
 * is shared with the error listener and parserJson.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.bean.Person;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.UserInfoResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoRequest extends ResultPostExecute<UserInfoResponse> {

    private Context mContext;

    public UpdateUserInfoRequest() {
    }

    public void request(Context context, final Person mParams) {
        this.mContext = context;
        try {
            String url = "https://api.newsapp.example/api/user/updateUserInfo";
            BaseStringRequest request = new BaseStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                public void onResponse(String result) {
                    // parserJson catches its own exceptions, so this outer catch only sees one
                    // that escapes from parserJson's catch blocks, for example from onErrorExecute
                    // called there. It only prints the trace, so the caller gets no callback for
                    // that case.
                    try {
                        parserJson(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                }
            }) {
                // Sex and geoId are always sent in string form, while name, head image, birthday
                // and introduction are added only when non-empty. Clearing one of those text
                // fields therefore sends no key for it.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    if (!StringUtils.isEmpty(mParams.getUserName())) {
                        map.put("userName", mParams.getUserName());
                    }
                    if (!StringUtils.isEmpty(mParams.getHeadSculpture())) {
                        map.put("headSculpture", mParams.getHeadSculpture());
                    }
                    map.put("sex", String.valueOf(mParams.getSex()));
                    if (!StringUtils.isEmpty(mParams.getBirthday())) {
                        map.put("birthday", mParams.getBirthday());
                    }
                    map.put("geoId", String.valueOf(mParams.getGeoId()));
                    if (!StringUtils.isEmpty(mParams.getIntroduce())) {
                        map.put("introduce", mParams.getIntroduce());
                    }
                    return map;
                }
            };
            // Volley's DefaultRetryPolicy takes the timeout in milliseconds, the retry count and
            // the backoff multiplier. The first attempt waits 50000 ms. With a multiplier of 1.0,
            // the single retry's timeout grows by another 50000 to 100000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
            BaseApplication.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.getMessage();
            onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    /**
     * A null decode reports the empty-data message. Malformed JSON and other exceptions get
     * separate strings, and the latter is also logged.
     */
    private void parserJson(String result) {
        try {
            JsonResolve resolve = JsonResolve.instance();
            UserInfoResponse response = resolve.getGson().fromJson(result, UserInfoResponse.class);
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
