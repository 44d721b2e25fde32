/*
 * Picks the javascript: URL the browser runs on a page. The script caps every img and table at the
 * page width, and gives images height auto so they keep their aspect ratio.
 */
package com.eldario.utils;

/**
 * The script run on each finished page of the in-app browser: images and tables are kept within
 * the screen width, since the pages are laid out with a wide viewport.
 */
public class WebJsUtils {

    private static final String FIT_WIDTH_SCRIPT = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}"
            + "var tables=document.getElementsByTagName('table');"
            + "for(var j=0;j<tables.length;j++){tables[j].style.maxWidth='100%';}"
            + "})()";

    /**
     * The script for the page at url. Pages that are not http(s) get an empty script.
     */
    public static String getPageScript(String url) {
        // Null and every scheme other than http(s) get a no-op script, so the caller can load the
        // result without a check. The prefix test is case-sensitive.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return "javascript:void(0)";
        }
        return FIT_WIDTH_SCRIPT;
    }
}
