/*
 * Sends a password-reset form POST with the phone number, new password and SMS code taken from a
 * UserParam, then checks the JSON reply. parserJson reads the reply as a RegisterResponse only to
 * test its status code. On 200 the caller gets the raw JSON string through onPostExecute;
 * otherwise it gets a message through onErrorExecute. Errors while setting up the request, network
 * errors and parse errors are also reported through onErrorExecute.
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
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.RegisterResponse;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class GetRestPwdRequest extends ResultPostExecute<String>{
	private Context mContext;

	public void request(Context context,final UserParam userParam){
		mContext = context;
		try {
			BaseStringRequest request = new BaseStringRequest(Method.POST, "https://api.news-app.example/api/user/appForgetPwd", new Listener<String>() {

				@Override
				public void onResponse(String response) {
					parserJson(response);
				}
			}, new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
				}
			}) {
				
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					map.put("phoneNumber", userParam.getPhone());
					map.put("newPassWord", userParam.getPassword());
					map.put("smsCode", userParam.getCode());
					return map;
				}
			};
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.printStackTrace();
			onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
		}
	}
	
	private void parserJson(String json) {
		try {
			RegisterResponse response = JsonResolve.instance().getGson().fromJson(json, RegisterResponse.class);
			if (response != null) {
				if (response.getStatusCode() == 200) {
					// The unparsed JSON is passed on, so the caller must parse any fields beyond
					// the status and message that RegisterResponse checks here.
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
