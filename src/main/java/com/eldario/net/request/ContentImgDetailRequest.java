/*
 * Fetches the detail record for one piece of content with a GET query and reports the outcome
 * through the ResultPostExecute callbacks. request stores the Context, builds the URL from the two
 * ids and enqueues the call on the application-wide queue. Volley later hands the reply body to
 * parserJson, or a failure to the error listener. parserJson decodes the body into
 * ImageDetailResponse and passes it to onPostExecute only when its status code is 200; every other
 * path ends in onErrorExecute. mContext is read inside those callbacks, so request must run first.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.ImageDetailResponse;
import com.eldario.utils.Logger;

public class ContentImgDetailRequest extends ResultPostExecute<ImageDetailResponse> {
    private Context mContext;

    /*
     * 获取图片详情
     */
    public void request(Context context, int contentId, int contentTypeCode) {
        mContext = context;
        try {
            // Both ids are ints and need no escaping; contentId 5 with contentTypeCode 2 gives the
            // query contentId=5&contentTypeCode=2.
            String url = "https://api.newsapp.example/api/app/getContent?contentId=" + contentId + "&contentTypeCode=" + contentTypeCode;
            // Method 0 is GET in Volley's Request.Method numbering, so no body is sent.
            BaseStringRequest stringRequest = new BaseStringRequest(0, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parserJson(response);
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // HTTP and network failures end here and never reach parserJson.
                    onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                }
            });
            BaseApplication.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.getMessage();
            this.onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    private void parserJson(String jsonStr) {
        try {
            ImageDetailResponse mImageDetailResponse = JsonResolve.instance().getGson().fromJson(jsonStr, ImageDetailResponse.class);

            if (mImageDetailResponse != null) {
                if (mImageDetailResponse.getStatusCode() == 200) {
                    onPostExecute(mImageDetailResponse);
                } else {
                    onErrorExecute(mImageDetailResponse.getMessage());
                }
            } else {
                // A null decode, as Gson gives for an empty body, is reported as empty data rather
                // than as a parse error.
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }

}
