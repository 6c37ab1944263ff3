package com.telsaria.china.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password hashes in the form the server stores them: a lower-case hex digest of the UTF-8 text.
 */
public final class CubaUtils {

    private CubaUtils() {
    }

    public static String getMd5PlainHash(String text) {
        return hexDigest("MD5", text);
    }

    public static String getSha1PlainHash(String text) {
        return hexDigest("SHA-1", text);
    }

    private static String hexDigest(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
