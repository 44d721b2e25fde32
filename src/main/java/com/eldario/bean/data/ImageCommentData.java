package com.eldario.bean.data;

/**
 * The comment data of an image set.
 */
public class ImageCommentData {

}
