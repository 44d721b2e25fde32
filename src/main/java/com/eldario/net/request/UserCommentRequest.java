/*
 * Posts a comment's text for an article to the UserComment endpoint and reports the result through
 * ResultPostExecute callbacks typed to CheckResponse. request keeps the Context and queues the
 * POST. The listener passes the reply to parserJson, which calls onPostExecute for a body
 * statusCode of 200 and onErrorExecute with a message in every other case.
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

public class UserCommentRequest extends ResultPostExecute<CheckResponse> {

	/**
	 * parserJson reads this to resolve error strings, so request must run before any reply can be
	 * parsed.
	 */
	private Context mContext;

	public void request(final Context mContext,final long articleId,final String content) {
		this.mContext = mContext;
		try {
			BaseStringRequest request = new BaseStringRequest(Method.POST,
					"https://api.newsapp.example/api/Common/UserComment", new Listener<String>() {
						@Override
						public void onResponse(String response) {
							parserJson(response);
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
					HashMap<String, String> params = new HashMap<String, String>();
					// The article id is sent as decimal text, e.g. 5 becomes "5"; content is
					// passed unchanged, with no empty check here.
					params.put("articleId", String.valueOf(articleId));
					params.put("content", content);
					return params;
				}
			};
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.getMessage();
			// Only exceptions while building or queueing the request reach here, giving the
			// generic load_data_error message.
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
				onErrorExecute(mContext.getResources().getString(
						R.string.response_data_empty));
			}
		} catch (JsonSyntaxException jse) {
			onErrorExecute(mContext.getResources().getString(
					R.string.json_pare_error));
		} catch (Exception e) {
			// Unexpected exceptions during parsing report app_error and log their message under
			// the "newsapp" tag.
			onErrorExecute(mContext.getResources().getString(
					R.string.app_error));
			Logger.getInstance().error(
					"newsapp",
					e.getMessage());
		}
	}
}
