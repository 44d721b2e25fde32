/*
 * Wraps a list of Content entries beside the BaseResponse fields, in a package-private field with
 * a plain getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.Content;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

public class RecommendContentResponse extends BaseResponse{
    ArrayList<Content> data;

    public ArrayList<Content> getData() {
        return data;
    }

    public void setData(ArrayList<Content> data) {
        this.data = data;
    }
}
