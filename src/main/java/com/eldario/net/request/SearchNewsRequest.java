/*
 * Runs a paged news search by POSTing the keyword with a page index and size. When the status is
 * 200 it passes the decoded SearchNewsResponse to onPostExecute, and otherwise it sends a message
 * to onErrorExecute. Unlike the other requests here, it is queued under a tag. Before adding it,
 * request calls cancelAll with that same tag, so a new search targets any earlier request still
 * tagged search_news. The error listener and parserJson both read the stored context.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.bean.SearchNewsParam;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.SearchNewsResponse;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class SearchNewsRequest extends ResultPostExecute<SearchNewsResponse> {

    private Context mContext;

    public SearchNewsRequest() {
    }

    public void request(Context context, final SearchNewsParam mParams) {
        this.mContext = context;
        try {
            String url = "https://api.newsapp.example/api/app/search";
            BaseStringRequest request = new BaseStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                public void onResponse(String result) {
                    parserJson(result);
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                }
            }) {
                // The parameter names differ from the bean: keyword goes out as content, page
                // index as page and page size as rows. For example, index 2 and size 10 send
                // page=2 and rows=10.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("content", mParams.getKeyword());
                    map.put("page", String.valueOf(mParams.getPageIndex()));
                    map.put("rows", String.valueOf(mParams.getPageSize()));
                    return map;
                }
            };
            // Cancelling before adding matters, because reversing the two calls would cancel the
            // request just queued along with the old ones.
            BaseApplication.getInstance().cancelAll("search_news");
            BaseApplication.getInstance().addToRequestQueue(request, "search_news");
        } catch (Exception e) {
            e.getMessage();
            onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    /**
     * An empty body decodes to null and reports the empty-data message. JSON errors and other
     * exceptions each map to their own string, and only the latter is logged.
     */
    private void parserJson(String result) {
        try {
            JsonResolve resolve = JsonResolve.instance();
            SearchNewsResponse response = resolve.getGson().fromJson(result, SearchNewsResponse.class);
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
