/*
 * Asks the sendSmsCode endpoint to act for one phone number with a GET query and reports a
 * GetPhoneCodeResponse through the ResultPostExecute callbacks. request keeps the Context and
 * number, form-encodes all three strings into the URL and enqueues the call. The reply body goes
 * to parserJson, and any Volley failure goes to the error listener. parserJson hands the object to
 * onPostExecute only when its body status is 200; every other case reaches onErrorExecute.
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
import com.eldario.net.response.GetPhoneCodeResponse;
import com.eldario.utils.Logger;

import java.net.URLEncoder;

public class GetPhoneCodeRequest extends ResultPostExecute<GetPhoneCodeResponse> {
    private Context mContext;
    private String phone = "";

    /**
     * mCheckCode and mSmsTemplateCode are URL-encoded into the query.
     */
    public void request(Context context, String mPhone,String mCheckCode,String mSmsTemplateCode) {
        mContext = context;
        phone = mPhone;
        try {
            // The query order is phoneNumber, smsTemplateCode, checkCode, which differs from the
            // parameter order. URLEncoder form-encodes each value, so "+86 138" becomes
            // "%2B86+138". Its checked UnsupportedEncodingException and the NullPointerException
            // that a null argument causes are both handled by the catch below.
            String url = "https://api.newsapp.example/api/message/sendSmsCode?phoneNumber=" + URLEncoder.encode(phone, "UTF-8") + "&smsTemplateCode=" + URLEncoder.encode(mSmsTemplateCode, "UTF-8") + "&checkCode=" + URLEncoder.encode(mCheckCode, "UTF-8");
            // Method 0 is GET, so no body is sent.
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
            // Build and encoding failures surface to the caller as the generic load error, not as
            // the exception text.
            this.onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
        }
    }

    private void parserJson(String jsonStr) {
        try {
            GetPhoneCodeResponse mGetPhoneCodeResponse = JsonResolve.instance().getGson().fromJson(jsonStr, GetPhoneCodeResponse.class);

            if (mGetPhoneCodeResponse != null) {
                // The status tested comes from the decoded JSON body, not from the HTTP response
                // that Volley has already accepted.
                if (mGetPhoneCodeResponse.getStatusCode() == 200) {
                    onPostExecute(mGetPhoneCodeResponse);
                } else {
                    onErrorExecute(mGetPhoneCodeResponse.getMessage());
                }
            } else {
                onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is reported separately from other exceptions.
            onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
        } catch (Exception e) {
            // Unexpected exceptions, including ones thrown from onPostExecute, are reported first
            // and then logged under "eldario".
            onErrorExecute(mContext.getResources().getString(R.string.app_error));
            Logger.getInstance().error("eldario", e.getMessage());
        }
    }//parserJson
}
