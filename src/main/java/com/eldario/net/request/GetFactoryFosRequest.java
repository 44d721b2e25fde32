/*
 * Calls the GetFactoryFocus endpoint for one factory id with a GET query and reports a
 * FactoryFosResponse through the ResultPostExecute callbacks. request stores the Context, builds
 * the URL and enqueues the call on the application-wide queue. The reply body goes to parserJson,
 * and any Volley failure goes to the error listener. parserJson passes the object on only when its
 * body status is 200; otherwise it reports the server's message or a localized string through
 * onErrorExecute.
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
import com.eldario.net.response.FactoryFosResponse;
import com.eldario.utils.Logger;

public class GetFactoryFosRequest extends ResultPostExecute<FactoryFosResponse> {
    private Context mContext;

    /*
     * 获取工厂信息
     */
    public void request(Context context, int factoryId) {
        mContext = context;
        try {
            // The int id needs no escaping: factoryId 12 gives factoryId=12, and a negative id
            // passes through as -12.
            String url = "https://api.newsapp.example/api/Common/GetFactoryFocus?factoryId=" + factoryId;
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
            // Enqueuing returns at once, and the result arrives later through one of the two
            // listeners.
            BaseApplication.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.getMessage();
            this.onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    private void parserJson(String jsonStr) {
        try {
            FactoryFosResponse mFactoryFosResponse = JsonResolve.instance().getGson().fromJson(jsonStr, FactoryFosResponse.class);

            if (mFactoryFosResponse != null) {
                if (mFactoryFosResponse.getStatusCode() == 200) {
                    onPostExecute(mFactoryFosResponse);
                } else {
                    // A non-200 body forwards the server's own message instead of a local string.
                    onErrorExecute(mFactoryFosResponse.getMessage());
                }
            } else {
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON gets its own message, distinct from the app_error used for any other
            // exception.
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }//parserJson
}
