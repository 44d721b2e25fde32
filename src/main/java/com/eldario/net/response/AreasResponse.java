/*
 * Pairs the BaseResponse fields with a list of GeoArea entries, which getData returns as the same
 * list object setData stored.
 */
package com.eldario.net.response;

import com.eldario.bean.GeoArea;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

public class AreasResponse extends BaseResponse{
	private ArrayList<GeoArea> data;

	public ArrayList<GeoArea> getData() {
		return data;
	}

	public void setData(ArrayList<GeoArea> data) {
		this.data = data;
	}
}
