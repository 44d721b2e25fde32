/*
 * Fetches one page of comments for a news id with a GET query and reports a CommentsResponse
 * through the ResultPostExecute callbacks. request stores the Context, puts the id and paging
 * values into the URL and enqueues the call. Volley later hands the body to parserJson, or a
 * failure to the error listener. parserJson forwards the object to onPostExecute only on a body
 * status of 200; a non-200 status, a null decode or any exception becomes an onErrorExecute call
 * with a message.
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
import com.eldario.net.response.CommentsResponse;
import com.eldario.utils.Logger;

public class GetNewsCommentsRequest extends ResultPostExecute<CommentsResponse> {
    private Context mContext;
    private String phone = "";

    /**
     * Here pageIndex comes before pageSize, the reverse of GetMessageRequest, so swapped arguments
     * would silently request the wrong page.
     */
    public void request(Context context, int newsId, int pageIndex, int pageSize) {
        mContext = context;
        this.phone = phone;
        try {
            // newsId 7, pageIndex 1 and pageSize 10 give newsId=7&pageIndex=1&pageSize=10; the
            // ints need no escaping.
            String url = "https://api.newsapp.example/api/news/GetNewsComment?newsId=" + newsId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
            // Method 0 is GET in Volley's numbering, so the query carries all the data.
            BaseStringRequest stringRequest = new BaseStringRequest(0, url,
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
            });
            BaseApplication.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.getMessage();
            this.onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    private void parserJson(String jsonStr) {
        try {
            CommentsResponse mCommentsResponse = JsonResolve.instance().getGson().fromJson(jsonStr, CommentsResponse.class);

            if (mCommentsResponse != null) {
                if (mCommentsResponse.getStatusCode() == 200) {
                    onPostExecute(mCommentsResponse);
                } else {
                    onErrorExecute(mCommentsResponse.getMessage());
                }
            } else {
                // A null decode, as Gson gives for an empty body, is reported as empty data.
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }
        } catch (JsonSyntaxException e) {
            // Caught ahead of Exception because it is a subclass and Java rejects an unreachable
            // catch.
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }//parserJson
}
