/*
 * Loads one page of service providers by POSTing a page index and page size and decoding the body
 * into a ServiceProviderLsResponse. On status 200 it passes the response to onPostExecute, and
 * otherwise it sends a message to onErrorExecute. request stores the context that both the error
 * listener and parserJson use for messages, builds the form request and queues it on the
 * application-wide queue.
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
import com.eldario.net.response.ServiceProviderLsResponse;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class ServiceProviderRequest extends ResultPostExecute<ServiceProviderLsResponse> {
    private Context mContext;

    public ServiceProviderRequest() {
    }

    /**
     * The anonymous request captures the two ints and reads them only when Volley builds the body.
     * Index 1 and size 20 therefore go out as the strings 1 and 20, and zero or negative values
     * are sent as given.
     */
    public void request(Context context, final int pageIndex, final int pageSize) {
        this.mContext = context;
        try {
            String url = "https://api.newsapp.example/api/Fws/GetFuwushangList";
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
                    map.put("pageIndex", String.valueOf(pageIndex));
                    map.put("pageSize", String.valueOf(pageSize));
                    return map;
                }
            };
            // No retry policy is set here, so the request runs with whatever settings the queued
            // BaseStringRequest carries.
            BaseApplication.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.getMessage();
            onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }


    /**
     * Only status 200 reaches onPostExecute. A null decode, as from an empty body, reports the
     * empty-data message, and an unexpected exception is also logged.
     */
    private void parserJson(String result) {
        try {
            JsonResolve resolve = JsonResolve.instance();
            ServiceProviderLsResponse response = resolve.getGson().fromJson(result, ServiceProviderLsResponse.class);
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
