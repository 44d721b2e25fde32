/*
 * Fetches the child geographic areas of a parent id with a GET request. When the status code is
 * 200 it hands the decoded ProvinceResponse to onPostExecute, and otherwise it sends a message to
 * onErrorExecute. request stores the context that the error listener and parserJson use later,
 * then queues the request on the application-wide queue.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.main.R;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.ProvinceResponse;
import com.eldario.utils.Logger;

public class ProvinceRequest extends ResultPostExecute<ProvinceResponse> {
	
	private Context mContext;

	public ProvinceRequest() {}
	
	public void request(Context context,final int pid) {
        this.mContext = context;
		try {
			
			// The parent id is appended to the query string as is, so pid 35 yields a URL ending
			// in ?parentId=35. A GET carries no form body, so there is no getParams override.
			String url = "https://api.newsapp.example/api/geoarea/getAllGeoAreaByParentId" + "?parentId=" + pid;
			
			BaseStringRequest request = new BaseStringRequest(Request.Method.GET, url, new Response.Listener<String>() {
				public void onResponse(String result) {
						parserJson(result);
				}
			}, new Response.ErrorListener() {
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


	/**
	 * An empty body decodes to null and reports the empty-data message. Malformed JSON and any
	 * other exception each get their own message, and the latter is also logged.
	 */
	private void parserJson(String result) {
		
		try {
			JsonResolve resolve = JsonResolve.instance();
			ProvinceResponse response = resolve.getGson().fromJson(result, ProvinceResponse.class);
			if (response != null) {
				if(response.getStatusCode() == 200){
					onPostExecute(response);
				}else {
					onErrorExecute(response.getMessage());
				}
			} else {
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
