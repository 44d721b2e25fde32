/*
 * Maps between image paths and ImageVo lists in both directions: toPathList reads each ImageVo's
 * path in list order, and parsePaths splits a server string with StringUtils.splitUrls and numbers
 * the pieces.
 */
package com.eldario.utils;

import com.eldario.bean.vo.ImageVo;

import java.util.ArrayList;

/**
 * Converts between the comma-separated image string of a dynamic and its ImageVo list.
 */
public class ImageListUtils {

    /**
     * A null list gives an empty list. Paths come out in list order, not ordered by each ImageVo's
     * sort.
     */
    public static ArrayList<String> toPathList(ArrayList<ImageVo> images) {
        ArrayList<String> paths = new ArrayList<>();
        if (images != null) {
            for (ImageVo image : images) {
                paths.add(image.getPath());
            }
        }
        return paths;
    }

    /**
     * Each image's sort is its position. Empty input gives an empty list.
     */
    public static ArrayList<ImageVo> parsePaths(String images) {
        ArrayList<ImageVo> list = new ArrayList<>();
        // splitUrls handles separators, blank pieces and surrounding spaces, so "a.jpg, ,b.jpg"
        // gives two images with sorts 0 and 1.
        String[] paths = StringUtils.splitUrls(images);
        for (int i = 0; i < paths.length; i++) {
            ImageVo imageVo = new ImageVo();
            imageVo.setPath(paths[i]);
            imageVo.setSort(i);
            list.add(imageVo);
        }
        return list;
    }
}
