/*
 * Fetches the pinpai list by HTTP GET through the application's shared Volley queue and turns the
 * JSON reply into a PinPaiResponse. request stores the context, builds the URL and queues the
 * call. The success listener hands the body to parserJson, which calls onPostExecute with the
 * parsed object or onErrorExecute with a message. Network failures, setup exceptions and parse
 * failures all end in onErrorExecute.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.PinPaiResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.Logger;

public class GetPinPaiRequest extends ResultPostExecute<PinPaiResponse>{
	/**
	 * Kept in a field because the listeners and parserJson run after request returns, and they
	 * need it to look up error strings.
	 */
	private Context mContext;
	
	public void request(Context context,String typeCode){
		mContext = context;
		try {
			String url = null;
			// An empty typeCode asks for the whole list. Otherwise typeCode is appended as given,
			// so it must already be URL-safe: for example, "A1" gives GetPinpaiList?typeCode=A1.
			if(StringUtils.isEmpty(typeCode)){
				url = "https://api.news-app.example/api/Common/GetPinpaiList";
			}else {
				url = "https://api.news-app.example/api/Common/GetPinpaiList" + "?typeCode=" + typeCode;
			}
			
			BaseStringRequest request = new BaseStringRequest(Method.GET, url, new Listener<String>() {

				@Override
				public void onResponse(String response) {
					parserJson(response);
				}
			}, new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
				}
			});
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.getMessage();
			onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
		}
	}
	
	private void parserJson(String json) {
		try {
			PinPaiResponse response = JsonResolve.instance().getGson().fromJson(json, PinPaiResponse.class);
			if (response != null) {
				// The status code tested here is the one carried in the parsed JSON body. Any
				// value other than 200 forwards the server's own message.
				if (response.getStatusCode() == 200) {
					onPostExecute(response);
				} else {
					onErrorExecute(response.getMessage());
				}
			}else {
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
