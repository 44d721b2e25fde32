/*
 * Calls the GetSendEmailCode endpoint for one email address with a GET query and reports a
 * GetPhoneCodeResponse through the ResultPostExecute callbacks. request keeps the Context and the
 * address, escapes the address into the URL and enqueues the call. Volley later hands the body to
 * parserJson, or a failure to the error listener. parserJson reaches onPostExecute only for a body
 * status of 200 and otherwise reports a message through onErrorExecute.
 */
package com.eldario.net.request;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.GetPhoneCodeResponse;
import com.eldario.utils.Logger;

public class GetEmailCodeRequest extends ResultPostExecute<GetPhoneCodeResponse> {
    private Context mContext;
    private String email = "";

    public void request(Context context, String mEmailString) {
        mContext = context;
        email = mEmailString;
        try {
            String url = "https://api.newsapp.example/api/GuestUser/GetSendEmailCode?Email=" + Uri.encode(email);
            // Method 0 is GET, so the escaped address in the query is the only data sent.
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
            // This decodes into the same response type that the phone-code request uses, so both
            // calls hand their callers one result shape.
            GetPhoneCodeResponse mGetPhoneCodeResponse = JsonResolve.instance().getGson().fromJson(jsonStr, GetPhoneCodeResponse.class);

            if (mGetPhoneCodeResponse != null) {
                if (mGetPhoneCodeResponse.getStatusCode() == 200) {
                    onPostExecute(mGetPhoneCodeResponse);
                } else {
                    onErrorExecute(mGetPhoneCodeResponse.getMessage());
                }
            } else {
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException must come before the general catch, because it is a subclass of
            // Exception.
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }//parserJson
}
