/*
 * Posts a geoId and an optional email to the account update endpoint and reports the result
 * through the inherited ResultPostExecute callbacks. request stores the Context, builds the POST
 * with a 50-second retry policy and queues it. The response listener hands the body to parserJson,
 * which calls onPostExecute only when the body's statusCode is 200 and calls onErrorExecute with a
 * message otherwise.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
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
import com.eldario.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateWriterCommLyInfoRequest extends ResultPostExecute<CheckResponse> {
	
	/**
	 * Stored so parserJson, which has no Context parameter, can load error strings; each call to
	 * request overwrites it.
	 */
	private Context mContext;
	
	public void request(final Context mContext, final int geoId,final String email) {
		this.mContext = mContext;
		try {
			BaseStringRequest request = new BaseStringRequest(Method.POST,
					"https://api.newsapp.example/api/app/account/update/info", new Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								parserJson(response);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							onErrorExecute(VolleyErrorHelper.getMessage(error,
									mContext));
						}
					}) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("geoId",String.valueOf(geoId));
					// When StringUtils.isEmpty reports email empty, the field is left out and the
					// server receives geoId alone, e.g. geoId 42 sent as "42".
					if(!StringUtils.isEmpty(email)){
						params.put("email",email);
					}
					return params;
				}
			};
			// Volley adds the timeout times the multiplier to the timeout on each retry, so the
			// first attempt waits 50 s and the retry waits 100 s.
			RetryPolicy retry = new DefaultRetryPolicy(
					50000,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);// 设置超时时间50秒
																// 最大重试次数1次
																// 退避乘数为1
			request.setRetryPolicy(retry);
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.getMessage();
			onErrorExecute(mContext.getResources().getString(
					R.string.load_data_error));
		}
	}
	
	private void parserJson(String response) {

		try {
			CheckResponse result = JsonResolve.instance()
					.getGson().fromJson(response, CheckResponse.class);

			if (result != null) {
				if(result.getStatusCode()==200){
					onPostExecute(result);
				}else{
					onErrorExecute(result.getMessage());
				}
			} else {
				// Gson returns null for an empty body, which is reported as response_data_empty
				// rather than as a parse error.
				onErrorExecute(mContext.getResources().getString(
						R.string.response_data_empty));
			}
		} catch (JsonSyntaxException jse) {
			onErrorExecute(mContext.getResources().getString(
					R.string.json_pare_error));
		} catch (Exception e) {
			onErrorExecute(mContext.getResources().getString(
					R.string.app_error));
			Logger.getInstance().error(
					"newsapp",
					e.getMessage());
		}
	}
}
