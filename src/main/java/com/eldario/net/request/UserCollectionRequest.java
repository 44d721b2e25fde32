/*
 * Posts an Id and a typeCode to the UserScGz endpoint and reports the outcome through
 * ResultPostExecute callbacks typed to CollectionResponse. The request fields and the parsing
 * match UserCanceCollectionRequest; only the URL differs. request queues the POST on the
 * application-wide queue, and parserJson calls onPostExecute only when the body's statusCode is
 * 200.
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
import com.eldario.net.response.CollectionResponse;
import com.eldario.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class UserCollectionRequest extends
		ResultPostExecute<CollectionResponse> {

	/**
	 * Set by request before queueing so that parserJson, which runs from the listener, can resolve
	 * error strings.
	 */
	private Context mContext;

	public void request(final Context mContext, final long Id ,final String typeCode ) {
		this.mContext = mContext;
		try {
			BaseStringRequest request = new BaseStringRequest(
					Method.POST,
					"https://api.newsapp.example/api/Common/UserScGz", new Listener<String>() {
						@Override
						public void onResponse(String response) {
							parserJson(response);
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Network failures and timeouts arrive here;
							// VolleyErrorHelper.getMessage builds the message using the Context
							// passed to request.
							onErrorExecute(VolleyErrorHelper.getMessage(error,
									mContext));
						}
					}) {
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("Id", String.valueOf(Id));
					params.put("typeCode",typeCode);
					return params;
				}
			};
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.getMessage();
			onErrorExecute(mContext.getResources().getString(
					R.string.load_data_error));
		}
	}

	private void parserJson(String response) {

		try {
			CollectionResponse result = JsonResolve.instance()
					.getGson().fromJson(response, CollectionResponse.class);

			if (result != null) {
				if(result.getStatusCode()==200){
					onPostExecute(result);
				}else{
					// A body statusCode other than 200 forwards the server-supplied message as the
					// error.
					onErrorExecute(result.getMessage());
				}
			} else {
				// Gson returns null for an empty body, so that case reports response_data_empty.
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
