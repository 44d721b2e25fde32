/*
 * sign hashes the UTF-8 bytes of the given text with MD5 and hex-encodes the 16-byte digest into
 * 32 characters. The caller builds the text, including its key suffix.
 */
package com.eldario.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures: the lowercase MD5 hex of the parameter text, which ends with
 * "&key=" + SIGN_KEY. SIGN_KEY is the key shared with the server.
 */
public class SignUtils {

    /**
     * The key shared with the server is not part of this source; set the real one here.
     */
    public static final String SIGN_KEY = "REPLACE_ME_SIGN_KEY";

    public static String sign(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x with b & 0xff gives two digits per byte, keeping leading zeros and avoiding
                // sign extension of negative bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must support both MD5 and UTF-8, so the checked exceptions are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
