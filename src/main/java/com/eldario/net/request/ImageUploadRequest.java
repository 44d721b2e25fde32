/*
 * Uploads a single File through UploadImageRequest and parses the JSON reply into an
 * ImageResponse. The success listener feeds parserJson, which calls onPostExecute when the reply's
 * status code is 200 and onErrorExecute otherwise. Transport errors are turned into messages by
 * VolleyErrorHelper, and exceptions during setup report the load_data_error string.
 */
package com.eldario.net.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.eldario.base.BaseApplication;
import com.eldario.main.R;
import com.eldario.net.JsonResolve;
import com.eldario.net.ResultPostExecute;
import com.eldario.net.UploadImageRequest;
import com.eldario.net.VolleyErrorHelper;
import com.eldario.net.response.ImageResponse;
import com.eldario.utils.Logger;

import java.io.File;

public class ImageUploadRequest extends ResultPostExecute<ImageResponse> {
	private Context mContext;

	public void request(Context context,File file){
		mContext = context;
		try {
			// UploadImageRequest takes the error listener before the success listener, the reverse
			// of the order BaseStringRequest uses elsewhere.
			UploadImageRequest request = new UploadImageRequest("https://api.news-app.example/api/Common/FileUpload", new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					onErrorExecute(VolleyErrorHelper.getMessage(error, mContext));
				}
			}, new Listener<String>() {

				@Override
				public void onResponse(String response) {
					parserJson(response);
				}
			},file);
			BaseApplication.getInstance().addToRequestQueue(request);
		} catch (Exception e) {
			e.getMessage();
			onErrorExecute(mContext.getResources().getString(R.string.load_data_error));
		}
	}
	
	private void parserJson(String json) {
		try {
			ImageResponse response = JsonResolve.instance().getGson().fromJson(json, ImageResponse.class);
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
