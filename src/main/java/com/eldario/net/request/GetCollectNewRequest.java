/*
 * Follows the same flow as the CollectPro call but targets CollectPro_New. request posts TypeCode,
 * PageSize and PageIndex as form fields and enqueues the call on the shared application queue. The
 * reply or failure comes back through Volley's listeners. parserJson decodes a CollectResponse and
 * passes it to onPostExecute only when the body's status code is 200; every other outcome reaches
 * onErrorExecute with the server's message or a localized string. Both listeners read the Context
 * stored by request, so a second call on the same instance changes it for any reply still pending.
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
import com.eldario.net.response.CollectResponse;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class GetCollectNewRequest extends ResultPostExecute<CollectResponse> {
    private Context mContext;

    public void request(Context context, final String TypeCode, final int PageSize, final int PageIndex) {
        mContext = context;
        try {
            String url = "https://api.newsapp.example/api/GuestUser/CollectPro_New";
            // Method 1 is POST, so Volley asks getParams for the body instead of reading a query
            // string.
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
                    // Keys are sent exactly as spelled here, with capital initials.
                    params.put("TypeCode", TypeCode);
                    params.put("PageSize", String.valueOf(PageSize));
                    params.put("PageIndex", String.valueOf(PageIndex));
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
            CollectResponse mCollectResponse = JsonResolve.instance().getGson().fromJson(jsonStr, CollectResponse.class);

            if (mCollectResponse != null) {
                // The 200 compared here comes from the JSON body, not from the HTTP status.
                if (mCollectResponse.getStatusCode() == 200) {
                    onPostExecute(mCollectResponse);
                } else {
                    onErrorExecute(mCollectResponse.getMessage());
                }
            } else {
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }
        } catch (JsonSyntaxException e) {
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            // The error callback runs before the log call, so a failure inside Logger cannot
            // suppress it.
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }
}
