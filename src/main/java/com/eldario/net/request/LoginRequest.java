/*
 * Logs in by posting a phone number, password and sign value from a UserParam, after the session
 * is cleared. The reply is read as a BaseResponse only to check its status code. On 200 the raw
 * JSON goes to onPostExecute, leaving the caller to parse any further fields; otherwise a message
 * goes to onErrorExecute. Network failures are turned into messages by VolleyErrorHelper.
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
import com.eldario.bean.UserParam;
import com.eldario.main.R;
import com.eldario.net.BaseResponse;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.utils.UserSessionUtils;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends ResultPostExecute<String>{
	private Context mContext;
	private UserParam mUserParam;

	public void request(Context context,final UserParam userParam){
		mContext = context;
		mUserParam = userParam;
		try {
			// The session is cleared before the request is queued, so it stays cleared even if
			// this login then fails.
			UserSessionUtils.clearSession();
			BaseStringRequest request = new BaseStringRequest(Method.POST, "https://api.news-app.example/api/user/appLogin", new Listener<String>() {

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
					// Volley reads this at send time. The sign entry comes from UserParam.getKey,
					// so the caller must set it before calling request.
					Map<String, String> map = new HashMap<String, String>();
					map.put("phoneNumber", userParam.getPhone());
					map.put("passWord", userParam.getPassword());
					map.put("sign", userParam.getKey());
					return map;
				}

			};
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.getMessage();
			// Only failures while clearing the session or while building or queueing the request
			// end here.
			onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
		}
	}

	private void parserJson(String json) {
		try {
			BaseResponse response = JsonResolve.instance().getGson().fromJson(json, BaseResponse.class);
			if (response != null) {
				if (response.getStatusCode() == 200) {
					onPostExecute(json);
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
