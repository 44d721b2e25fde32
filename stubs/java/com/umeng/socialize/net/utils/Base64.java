// Stand-in for the Umeng share SDK's net.utils.Base64 (library not served here): Base64 without line breaks.
package com.umeng.socialize.net.utils;

public class Base64 {
    public static String encodeBase64String(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String content) {
        return android.util.Base64.decode(content, android.util.Base64.DEFAULT);
    }
}
