/*
 * Builds the result one char at a time. ASCII chars are lowercased and kept, and every other char
 * is encoded in GB2312 so its two-byte code can be looked up in the pinyin ranges. The stateless
 * singleton is created lazily under a lock.
 */
package com.eldario.utils;

import java.io.UnsupportedEncodingException;

/**
 * Turns text into lowercase pinyin letters for sorting and search. Latin letters and digits are
 * kept (lowercased); each common Chinese character becomes the first letter of its pinyin, so
 * "北京" gives "bj". Characters outside the GB2312 first level are kept as they are.
 */
public class PinyinUtils {

    /**
     * GB2312 orders its first-level characters by pinyin; each entry is the first code of the
     * letter at the same index in LETTERS, and the last entry ends the level.
     */
    private static final int[] LETTER_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Holds 23 letters, one fewer than LETTER_STARTS, so index i+1 always exists during the
     * search. Pinyin has no syllables that start with i, u or v, which is why those letters are
     * absent.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    private static PinyinUtils instance;

    private PinyinUtils() {
    }

    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII punctuation and spaces also pass through, not only letters and digits.
            if (c < 0x80) {
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(firstLetter(c));
            }
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        try {
            // A char that GB2312 cannot encode becomes a single replacement byte, so the length
            // check sends it to the fallback.
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Masking with 0xff undoes Java's signed bytes before the two bytes are joined
                // into one big-endian code.
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int i = 0; i < LETTERS.length(); i++) {
                    // Ranges are half-open, so a code equal to the next start belongs to the next
                    // letter.
                    if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1]) {
                        return LETTERS.charAt(i);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Also reached for two-byte codes outside every range, so such a char is kept unchanged.
        return c;
    }
}
