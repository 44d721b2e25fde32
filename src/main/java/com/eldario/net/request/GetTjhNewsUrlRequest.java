/*
 * Fetches a TjhNewsUrlResponse with a POST that carries no form fields, queued on the
 * application's shared Volley queue. The response listener passes the body to parserJson.
 * parserJson calls onPostExecute with the parsed object when its status code is 200, and
 * onErrorExecute with a message otherwise. Network failures and exceptions during setup also end
 * in onErrorExecute.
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
import com.eldario.net.response.TjhNewsUrlResponse;
import com.eldario.utils.Logger;

public class GetTjhNewsUrlRequest extends ResultPostExecute<TjhNewsUrlResponse>{

	private Context mContext;
	
	public void request(Context context) {
		mContext = context;
		try {
			// There is no getParams override here, so the POST body carries no form fields.
			BaseStringRequest request = new BaseStringRequest(Method.POST, "https://api.news-app.example/api/News/GettjhUrl", new Listener<String>() {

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
			onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
		}
	}

	private void parserJson(String json) {
		try {
			// Gson returns null for an empty body, so an empty reply takes the response_data_empty
			// branch below instead of throwing.
			TjhNewsUrlResponse response = JsonResolve.instance().getGson().fromJson(json, TjhNewsUrlResponse.class);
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
			onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
		} catch (Exception e) {
			onErrorExecute(mContext.getResources().getString(R.string.app_error));
			Logger.getInstance().error("newsapp", e.getMessage());
		}
	}
}
