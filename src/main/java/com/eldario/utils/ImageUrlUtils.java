/*
 * Appends image-processing query strings to URLs, passing null, empty and non-matching URLs back
 * unchanged.
 */
package com.eldario.utils;

public class ImageUrlUtils {

    public static String appendImageResize(String url, int width, int height) {
        if (StringUtils.isEmpty(url)) return url;
        // This test comes before the oss test, so any GIF gets a resize with no webp conversion,
        // even when its URL lacks oss.
        if (url.endsWith(".gif")) {
            return url + "?x-oss-process=image/resize,m_fixed,h_" + height + ",w_" + width;
        } else if (url.contains("oss")) {
            // Example: "x.oss/a.png" with 200 and 100 gives
            // "x.oss/a.png?x-oss-process=image/resize,m_fixed,h_100,w_200/format,webp"; height is
            // written before width.
            return url + "?x-oss-process=image/resize,m_fixed,h_" + height + ",w_" + width + "/format,webp";
        }
        return url;
    }

    public static String appendOssImageResize(String url, int width, int height) {
        if (StringUtils.isEmpty(url)) return url;
        if (url.contains("oss")) {
            return url + "?x-oss-process=image/resize,m_fixed,h_" + height + ",w_" + width;
        }
        return url;
    }

    public static String appendOssImageScale(String url, int scale) {
        if (StringUtils.isEmpty(url)) return url;
        if (url.contains("oss")) {
            return url + "?x-oss-process=image/resize,p_" + scale + "/format,webp";
        }
        return url;
    }
}
