/*
 * Mutable image entry used both when a dynamic is read and when one is built for publishing, since
 * WeDynamicPubVo holds a list of these.
 */
package com.eldario.bean.vo;

/**
 * One image of a dynamic: its path or URL, its position (sort) and its type used as file extension.
 */
public class ImageVo {

    private String path;
    /**
     * sort is stored apart from list order, and the two agree only if whoever builds the list
     * keeps them so.
     */
    private int sort;
    private String imageTpe;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getImageTpe() {
        return imageTpe;
    }

    public void setImageTpe(String imageTpe) {
        this.imageTpe = imageTpe;
    }
}
