/*
 * Has setters only: it is built field by field and then sent. images reuses ImageVo, the same type
 * WeDynamic returns.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * A dynamic to publish; posted as a JSON body.
 */
public class WeDynamicPubVo {

    private int pid;
    private String content;
    private ArrayList<ImageVo> images;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(ArrayList<ImageVo> images) {
        this.images = images;
    }
}
