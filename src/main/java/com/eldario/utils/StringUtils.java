/*
 * Static helpers, most of them built on isEmpty, which treats whitespace-only text as empty. The
 * three split methods share one routine that splits on a regex, trims the pieces and drops blanks.
 * formatUrl puts AppConfig.WEB_BASE_URL in front of relative paths, and a shared Random backs
 * randomString.
 */
package com.eldario.utils;

import com.eldario.base.AppConfig;

import java.util.Random;
import java.util.UUID;

/**
 * String helpers: empty checks, count and phone formatting, URL completion and splitting of the
 * comma-separated lists the server sends.
 */
public class StringUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Counts under 10000 print as is; larger ones in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatCount(long count) {
        // 19999 gives 1.9999, which prints as "2.0万", and 99999 gives "10.0万". Negative counts are
        // always below 10000, so they print as is.
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%.1f万", count / 10000.0);
    }

    /**
     * Letters and digits, e.g. for upload object names.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each of the 62 characters is equally likely; a length of 0 gives an empty string.
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Used when the telephony id is not available.
     */
    public static String generateDeviceId() {
        // 32 lowercase hex characters: the UUID without its hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     * Other text is returned unchanged.
     */
    public static String formatPhone(String phone) {
        // Only the length is checked, so any 11 characters are masked, whether digits or not.
        if (isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        // Characters at indexes 3 to 6 are replaced.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Completes a relative address against AppConfig.WEB_BASE_URL and "//host" against http.
     * Absolute addresses and empty text are returned unchanged, so a formatted URL formats to
     * itself.
     */
    public static String formatUrl(String url) {
        if (isEmpty(url)) {
            return url;
        }
        String u = url.trim();
        // Any scheme counts as absolute, not only http and https.
        if (u.startsWith("http://") || u.startsWith("https://") || u.contains("://")) {
            return u;
        }
        if (u.startsWith("//")) {
            // Scheme-relative addresses always get http, never https.
            return "http:" + u;
        }
        // Leading slashes are removed, so "/img/a.png" and "img/a.png" both become WEB_BASE_URL
        // directly followed by img/a.png.
        while (u.startsWith("/")) {
            u = u.substring(1);
        }
        return AppConfig.WEB_BASE_URL + u;
    }

    /**
     * Drops the trailing 市 of a located city name, e.g. "天津市" gives "天津".
     */
    public static String formatCity(String city) {
        if (isEmpty(city)) {
            return city;
        }
        // The length check keeps a lone "市" unchanged.
        if (city.length() > 1 && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    /**
     * Splits on commas (ASCII or full-width) and semicolons and drops empty pieces. Empty input
     * gives an empty array.
     */
    private static String[] split(String text, String regex) {
        if (isEmpty(text)) {
            return new String[0];
        }
        // String.split drops trailing empty pieces but keeps leading and middle ones, hence the
        // filtering: ",a,,b ," splits into "", "a", "", "b " and ends up as a and b.
        String[] parts = text.trim().split(regex);
        // A first pass counts the kept pieces so the result array has exactly that size.
        int n = 0;
        for (String part : parts) {
            if (part.trim().length() > 0) {
                n++;
            }
        }
        String[] result = new String[n];
        int i = 0;
        for (String part : parts) {
            if (part.trim().length() > 0) {
                result[i++] = part.trim();
            }
        }
        return result;
    }

    public static String[] splitUrls(String urls) {
        return split(urls, "[,，;；]");
    }

    /**
     * Labels may also be separated by spaces or 、.
     */
    public static String[] splitLabel(String label) {
        // The + quantifier merges runs of separators into one. splitUrls has no quantifier, but
        // blank pieces are dropped either way.
        return split(label, "[,，;；、\\s]+");
    }

    /**
     * Several numbers may be given, separated by commas, semicolons, slashes, 、 or spaces.
     */
    public static String[] splitTel(String tel) {
        return split(tel, "[,，;；/、\\s]+");
    }

    /**
     * Percentage of value against max, rounded down, e.g. (128, 255) gives "50%". A max of 0
     * gives "0%".
     */
    public static String formatProgress(int value, int max) {
        if (max <= 0) {
            return "0%";
        }
        // Multiplying as long keeps value * 100 from overflowing an int before the division. A
        // negative value gives a negative percentage.
        return (int) (value * 100L / max) + "%";
    }

    /**
     * Note the argument order: total first, then the part done.
     */
    public static String formatProgress(long total, long current) {
        if (total <= 0) {
            return "0%";
        }
        // Integer division rounds toward zero: current 1 with total 3 gives "33%".
        return (int) (current * 100 / total) + "%";
    }

    /**
     * Pads a single character with a leading zero: "5" gives "05". Longer text is unchanged.
     */
    public static String padNumber(String number) {
        // Null and empty text come back unchanged.
        if (number != null && number.length() == 1) {
            return "0" + number;
        }
        return number;
    }
}
