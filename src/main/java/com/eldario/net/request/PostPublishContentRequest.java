/*
 * Publishes a piece of content by POSTing the fields of a ContentVo as form parameters, then
 * reports the outcome through the inherited onPostExecute or onErrorExecute callbacks. request
 * stores the context and builds a BaseStringRequest. Its success listener hands the body to
 * parserJson, and its error listener turns the VolleyError into a message. The request then goes
 * onto the application-wide queue. parserJson decodes the body into a PublishContentResponse and
 * passes it on only when its status code is 200. Both listeners and parserJson read the stored
 * context, so it must be set before the request is queued.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.PublishContentResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class PostPublishContentRequest extends ResultPostExecute<PublishContentResponse> {

    private String phone = "";
    private String code = "";
    private Context mContext;

    public PostPublishContentRequest() {
    }

    /**
     * Failures while building or queueing land in the catch and report the generic load-data
     * error. getParams does not run inside this try, because Volley calls it later when it builds
     * the POST body.
     */
    public void request(Context context, final ContentVo contentVo) {
        this.mContext = context;
        try {

            String url = "https://api.newsapp.example/api/writer/content";
            BaseStringRequest request = new BaseStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                public void onResponse(String result) {
                    parserJson(result);
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
                }
            }) {
                // Title and detail are always put, while each cover URL is added only when
                // non-empty. A ContentVo with only coverUrl1 set therefore yields a map with a
                // coverUrl1 key and no coverUrl2 or coverUrl3 keys.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("contentTypeCode", String.valueOf(contentVo.getContentTypeCode()));
                    map.put("contentTitle", contentVo.getContentTitle());
                    map.put("contentDetail", contentVo.getContentDetail());
                    if (!StringUtils.isEmpty(contentVo.getCoverUrl1())) {
                        map.put("coverUrl1", contentVo.getCoverUrl1());
                    }
                    if (!StringUtils.isEmpty(contentVo.getCoverUrl2())) {
                        map.put("coverUrl2", contentVo.getCoverUrl2());
                    }
                    if (!StringUtils.isEmpty(contentVo.getCoverUrl3())) {
                        map.put("coverUrl3", contentVo.getCoverUrl3());
                    }
                    map.put("pid", String.valueOf(contentVo.getPid()));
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
     * A 200 status forwards the whole decoded response, and any other status forwards the server's
     * message instead. A null result, which Gson returns for an empty body, reports the empty-data
     * string.
     */
    private void parserJson(String result) {

        try {
            JsonResolve resolve = JsonResolve.instance();
            PublishContentResponse response = resolve.getGson().fromJson(result, PublishContentResponse.class);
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
            // JsonSyntaxException is caught ahead of the general Exception because Java rejects a
            // subclass catch placed after its superclass. Malformed JSON therefore gets its own
            // message, and only the general case is logged.
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("newsapp", e.getMessage());
        }
    }
}
