/*
 * Requests one page of messages of a given type code from the SysMess endpoint by form POST and
 * reports a MessageResponse through the ResultPostExecute callbacks. request stores the Context,
 * captures the paging values and type code for getParams, and enqueues the call. Volley then
 * delivers the body to parserJson, or a failure to the error listener. parserJson calls
 * onPostExecute only when the body's status code is 200, and sends every other case to
 * onErrorExecute with a message.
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
import com.eldario.net.response.MessageResponse;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class GetMessageRequest extends ResultPostExecute<MessageResponse> {
    private Context mContext;
    /**
     * Neither constant is read inside this class; the type code reaches the server only through
     * request's typeCode argument.
     */
    public static final String SYSTEM_MSG = "Xtxx";  //系统消息
    public static final String ITENT_MSG = "root_ProxyIntention";//意向消息


    /**
     * The argument order is pageSize then pageIndex, while GetCollectInfoRequest takes size before
     * index too, but GetNewsCommentsRequest takes index first, so callers must match each
     * signature.
     */
    public void request(Context context, final int pageSize, final int pageIndex, final String typeCode) {
        mContext = context;
        try {
            String url = "https://api.newsapp.example/api/GuestUser/SysMess";
            // Method 1 is POST, so the three fields travel in the body built by getParams.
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
                    // With pageIndex 2 and pageSize 15 the form carries PageIndex=2 and
                    // PageSize=15; the ints are turned into text only at this point.
                    params.put("PageIndex", String.valueOf(pageIndex));
                    params.put("PageSize", String.valueOf(pageSize));
                    params.put("TypeCode", typeCode);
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
            MessageResponse mImageResponse = JsonResolve.instance().getGson().fromJson(jsonStr, MessageResponse.class);

            if (mImageResponse != null) {
                // Only a body status of exactly 200 counts as success; any other value, including
                // other 2xx codes, goes to the error path.
                if (mImageResponse.getStatusCode() == 200) {
                    onPostExecute(mImageResponse);
                } else {
                    onErrorExecute(mImageResponse.getMessage());
                }
            } else {
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }
        } catch (JsonSyntaxException e) {
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            // The log call follows the error callback, so the caller is told first even if logging
            // fails.
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }
}
