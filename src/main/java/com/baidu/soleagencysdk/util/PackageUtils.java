/*
 * Checks an installed package by both name and signing certificate: it fetches the package with
 * its signatures and compares the MD5 of the first certificate with the expected value.
 */
package com.baidu.soleagencysdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.soleagencysdk.config.AppConfig;

import java.security.MessageDigest;

/**
 * Whether the Baidu app store (AppConfig.TARGET_PACKAGE) is installed, signed with the key whose
 * MD5 is AppConfig.SIGNATURE_KEY.
 */
public class PackageUtils {

    public static boolean isAppSearchInstalled(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(AppConfig.TARGET_PACKAGE, PackageManager.GET_SIGNATURES);
            // Only the first signature is checked; a package with no signatures counts as absent.
            if (info.signatures == null || info.signatures.length == 0) {
                return false;
            }
            return AppConfig.SIGNATURE_KEY.equalsIgnoreCase(md5(info.signatures[0].toByteArray()));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    private static String md5(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Each byte becomes two uppercase hex digits, so 0x0A gives "0A" and a 16-byte digest
            // gives 32 characters.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
