/*
 * Fetches one page of WriterWorksLsResponse data by GET, with the pid, page and rows values in the
 * query string. The body goes to parserJson, which hands the parsed object to onPostExecute when
 * its status code is 200. Otherwise it reports a message through onErrorExecute, and network and
 * setup failures are reported the same way.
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
import com.eldario.net.response.WriterWorksLsResponse;
import com.eldario.utils.Logger;

public class GetWriterWorksLsRequest extends ResultPostExecute<WriterWorksLsResponse>{

	private Context mContext;

	public void request(Context context,int id,int page,int rows){
		mContext = context;
		try {
			// The integers are concatenated directly and sent as given, with no range check here.
			// For example, id 5, page 1 and rows 10 give manContent?pid=5&page=1&rows=10.
			String url = "https://api.news-app.example/api/app/writer/manContent"+"?pid="+id +"&page="+page+"&rows="+rows;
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
			WriterWorksLsResponse response = JsonResolve.instance().getGson().fromJson(json, WriterWorksLsResponse.class);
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
			// A body that is not valid JSON for WriterWorksLsResponse lands here and is reported
			// with the json_pare_error string rather than app_error.
			onErrorExecute(mContext.getResources().getString(R.string.json_pare_error));
		} catch (Exception e) {
			onErrorExecute(mContext.getResources().getString(R.string.app_error));
			Logger.getInstance().error("newsapp", e.getMessage());
		}
	}
}
