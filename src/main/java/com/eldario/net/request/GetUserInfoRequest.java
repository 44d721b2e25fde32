/*
 * Loads account data with a parameterless GET and returns the raw JSON once its status code is
 * 200. parserJson reads the body only as a BaseResponse to get the status and message. Callers
 * therefore receive the whole string through onPostExecute and parse the account fields
 * themselves. A non-200 status, an empty body, invalid JSON, other exceptions and network errors
 * are reported through onErrorExecute.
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
import com.eldario.net.BaseResponse;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.utils.Logger;

public class GetUserInfoRequest extends ResultPostExecute<String>{

	private Context mContext;
	
	public void request(Context context){
		mContext = context;
		try {
			BaseStringRequest request = new BaseStringRequest(Method.GET, "https://api.news-app.example/api/user/getUserAccount", new Listener<String>() {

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
			e.printStackTrace();
			// This is reached only if building or queueing the request throws; after that, the
			// listeners above handle failures.
			onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
		}
	}
	
	private void parserJson(String json) {
		try {
			BaseResponse response = JsonResolve.instance().getGson().fromJson(json, BaseResponse.class);
			if (response != null) {
				if (response.getStatusCode() == 200) {
					// Passes the original string rather than the BaseResponse, so fields that
					// BaseResponse does not declare are not lost.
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
