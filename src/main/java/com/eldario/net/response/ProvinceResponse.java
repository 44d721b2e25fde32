/*
 * Holds a list of GeoArea entries beside the BaseResponse fields, the same shape as AreasResponse,
 * via a getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.GeoArea;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

public class ProvinceResponse extends BaseResponse{
	private ArrayList<GeoArea> data;

	public ArrayList<GeoArea> getData() {
		return data;
	}

	public void setData(ArrayList<GeoArea> data) {
		this.data = data;
	}


}
