/*
 * Posts whichever of a writer's headSculpture, name and introduction are non-empty to the
 * sensitive-info update endpoint and reports the outcome through ResultPostExecute callbacks.
 * request stores the Context for later string lookups, builds the POST with a 50-second retry
 * policy and queues it. parserJson turns the reply into a CheckResponse and calls onPostExecute
 * only for a body statusCode of 200; otherwise it calls onErrorExecute.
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
import com.eldario.bean.PersonWriter;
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

public class UpdateWriterSensitiveInfoRequest extends
		ResultPostExecute<CheckResponse> {

	private Context mContext;

	public void request(final Context mContext, final PersonWriter personWriter) {
		this.mContext = mContext;
		try {
			BaseStringRequest request = new BaseStringRequest(Method.POST,
					"https://api.newsapp.example/api/app/account/update/sensitiveInfo",
					new Listener<String>() {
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
				protected Map<String, String> getParams()
						throws AuthFailureError {
					// The getters are read when Volley asks for the body, not when request is
					// called, so the server receives personWriter's values as they are at send
					// time.
					Map<String, String> params = new HashMap<String, String>();

					if (!StringUtils.isEmpty(personWriter.getHeadSculpture())) {
						params.put("headSculpture",
								personWriter.getHeadSculpture());
					}
					// The writer's name goes out under the key "name". Each field is skipped when
					// empty, so a writer with all three fields empty still sends a POST with no
					// fields.
					if (!StringUtils.isEmpty(personWriter.getWriterName())) {
						params.put("name", personWriter.getWriterName());
					}
					if (!StringUtils.isEmpty(personWriter.getIntroduction())) {
						params.put("introduction",
								personWriter.getIntroduction());
					}
					return params;
				}
			};
			RetryPolicy retry = new DefaultRetryPolicy(50000,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);// 设置超时时间50秒
																// 最大重试次数1次
																// 退避乘数为1
			request.setRetryPolicy(retry);
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.getMessage();
			// Only failures while building or queueing the request land here, and they report the
			// generic load_data_error string.
			onErrorExecute(mContext.getResources().getString(
					R.string.load_data_error));
		}
	}

	private void parserJson(String response) {

		try {
			CheckResponse result = JsonResolve.instance().getGson()
					.fromJson(response, CheckResponse.class);

			if (result != null) {
				// 200 here is the statusCode in the JSON body; any other value passes the server's
				// message straight to onErrorExecute.
				if (result.getStatusCode() == 200) {
					onPostExecute(result);
				} else {
					onErrorExecute(result.getMessage());
				}
			} else {
				onErrorExecute(mContext.getResources().getString(
						R.string.response_data_empty));
			}
		} catch (JsonSyntaxException jse) {
			onErrorExecute(mContext.getResources().getString(
					R.string.json_pare_error));
		} catch (Exception e) {
			onErrorExecute(mContext.getResources().getString(
					R.string.app_error));
			Logger.getInstance().error("newsapp", e.getMessage());
		}
	}
}
