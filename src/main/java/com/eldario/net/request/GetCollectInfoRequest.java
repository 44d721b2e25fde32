/*
 * Asks the CollectPro endpoint for one page of records of a given type code by form POST and
 * reports a CollectResponse through the ResultPostExecute callbacks. request saves the Context,
 * captures the three arguments for getParams and enqueues the call. The reply body goes to
 * parserJson, and a Volley failure goes to the error listener. parserJson forwards the object to
 * onPostExecute only on a body status of 200. A non-200 status, a null decode, a syntax error or
 * any other exception becomes an onErrorExecute call.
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

public class GetCollectInfoRequest extends ResultPostExecute<CollectResponse> {
    private Context mContext;

    /**
     * The two ints become strings only inside getParams, so PageSize 20 and PageIndex 1 are sent
     * as the form fields PageSize=20 and PageIndex=1.
     */
    public void request(Context context, final String TypeCode, final int PageSize, final int PageIndex) {
        mContext = context;
        try {
            String url = "https://api.newsapp.example/api/GuestUser/CollectPro";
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
                    // HashMap keeps no key order, so the encoded body may list the fields in a
                    // different order from the put calls.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TypeCode", TypeCode);
                    params.put("PageSize", String.valueOf(PageSize));
                    params.put("PageIndex", String.valueOf(PageIndex));
                    return params;
                }
            };
            BaseApplication.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.getMessage();
            // This is reached only when building or enqueuing throws, and it needs mContext, which
            // is why the Context is stored before the try.
            this.onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    private void parserJson(String jsonStr) {
        try {
            CollectResponse mCollectResponse = JsonResolve.instance().getGson().fromJson(jsonStr, CollectResponse.class);

            if (mCollectResponse != null) {
                if (mCollectResponse.getStatusCode() == 200) {
                    onPostExecute(mCollectResponse);
                } else {
                    onErrorExecute(mCollectResponse.getMessage());
                }
            } else {
                // A null decode, as Gson gives for an empty body, lands here rather than in the
                // parse-error branch.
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
