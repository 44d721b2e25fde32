/*
 * Fetches a page of PinPaiNewsResponse data with a form POST whose fields depend on whether a
 * pinpai code is given. getParams builds the body when Volley sends the request. parserJson passes
 * the parsed object to onPostExecute when its status code is 200, or a message to onErrorExecute
 * otherwise. Network and setup errors also go to onErrorExecute.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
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
import com.eldario.net.response.PinPaiNewsResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class PinPaiNewsRequest extends ResultPostExecute<PinPaiNewsResponse>{

	private Context mContext;

	/**
	 * All the arguments are final because getParams reads them after request has returned.
	 */
	public void request(Context context,final String newsCode,final String pinpaiCode,
			final int pageIndex,final int pageSize){
		mContext = context;
		try {
			BaseStringRequest request = new BaseStringRequest(Method.POST, "https://api.news-app.example/api/News/GetPinpaiNews", new Listener<String>() {

				@Override
				public void onResponse(String response) {
					parserJson(response);
				}
			}, new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
				}
			}){

				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					// newsCode is sent only when pinpaiCode is empty, while pinpaiCode is always
					// put in the map, even when it is empty.
					if(StringUtils.isEmpty(pinpaiCode)){
						map.put("newsCode", newsCode);
					}
					map.put("pinpaiCode", pinpaiCode);
					// Page values are sent as decimal strings: for example, pageIndex 2 and
					// pageSize 20 become "2" and "20".
					map.put("pageIndex", String.valueOf(pageIndex));
					map.put("pageSize", String.valueOf(pageSize));
					return map;
				}

			};
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.getMessage();
			onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
		}
	}

	private void parserJson(String json) {
		try {
			PinPaiNewsResponse response = JsonResolve.instance().getGson().fromJson(json,PinPaiNewsResponse.class);
			if (response != null) {
				if (response.getStatusCode() == 200) {
					onPostExecute(response);
				} else {
					onErrorExecute(response.getMessage());
				}
			}else {
				onErrorExecute(mContext.getResources().getString(R.string.response_data_empty));
			}
		} catch (JsonSyntaxException e) {
			// Invalid JSON maps to json_pare_error; any other exception maps to app_error and is
			// also logged with the newsapp tag.
			onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
		} catch (Exception e) {
			onErrorExecute(mContext.getResources().getString(R.string.app_error));
			Logger.getInstance().error("newsapp", e.getMessage());
		}
	}
}
