/*
 * Sets the account password with a form POST that holds one password field, then checks the reply
 * as a CheckResponse. parserJson hands the parsed object to onPostExecute when its status code is
 * 200. A different code, an empty body, invalid JSON, any other parse exception, a network error,
 * or an exception while building the request each ends in onErrorExecute with a matching message.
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
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class InitUserPwdRequest extends ResultPostExecute<CheckResponse>{

	private Context mContext;

	/**
	 * pwd is final because the anonymous getParams override reads it later, when Volley builds the
	 * request body.
	 */
	public void request(Context context,final String pwd){
		mContext = context;
		try {
			BaseStringRequest request = new BaseStringRequest(Method.POST, "https://api.news-app.example/api/app/account/password", new Listener<String>() {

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
					// A new map is built on each call. The single key "password" carries pwd
					// exactly as given.
					Map<String, String> map = new HashMap<String, String>();
					map.put("password", pwd);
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
			CheckResponse response = JsonResolve.instance().getGson().fromJson(json,CheckResponse.class);
			if (response != null) {
				if (response.getStatusCode() == 200) {
					onPostExecute(response);
				} else {
					onErrorExecute(response.getMessage());
				}
			}else {
				// Gson yields null for an empty reply, so an empty body is reported with the
				// response_data_empty string.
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
