/*
 * Holds precompiled patterns. Each is* method trims its input and then requires the whole text to
 * match, while hasSpecialSymbol searches the untrimmed text for any one listed symbol.
 */
package com.eldario.utils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, e-mail addresses, passwords and special symbols. Null is never
 * valid and contains no special symbol.
 */
public class PhoneUtils {

    /**
     * Mainland mobile numbers: 11 digits starting 13-19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Fixed lines: optional area code 0xx or 0xxx (with or without "-"), then 7 or 8 digits.
     */
    private static final Pattern FIXED_PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    /**
     * The local part allows word characters, dots, plus and hyphen. Domain labels are letters,
     * digits and hyphens joined by dots, and the final label must be two or more letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * 6 to 18 letters and digits, with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$");
    /**
     * Mixes ASCII and full-width punctuation in one character class. Space, underscore and hyphen
     * are not in the class, so they never count as symbols.
     */
    private static final Pattern SPECIAL_SYMBOL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！@#￥%…&*（）—+|{}【】‘；：”“’。，、？]");

    private static boolean matches(Pattern pattern, String text) {
        // Trimming lets " 13812345678 " pass isMobile; matches() then requires the whole trimmed
        // text to fit the pattern.
        return text != null && pattern.matcher(text.trim()).matches();
    }

    public static boolean isMobile(String phone) {
        return matches(MOBILE, phone);
    }

    public static boolean isFixedPhone(String phone) {
        return matches(FIXED_PHONE, phone);
    }

    public static boolean isEmail(String email) {
        return matches(EMAIL, email);
    }

    public static boolean isValidPassword(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean hasSpecialSymbol(String text) {
        // find() succeeds on the first symbol anywhere in the text, so "abc!" is true.
        return text != null && SPECIAL_SYMBOL.matcher(text).find();
    }
}
