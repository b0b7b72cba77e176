/*
 * Computes SHA-1 digests of text and renders digest bytes as lowercase hex; the hex helper is
 * package-private and MD5Utils uses it too.
 */
package com.raltedor.utils.secret;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * SHA 摘要
 */
public class SHAUtil {

    private SHAUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * SHA-1 of the UTF-8 bytes as 40 lowercase hex digits, e.g. "abc" gives
     * "a9993e364706816aba3e25717850c26c9cd0d89d".
     */
    public static String encBySha1(String text) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        // A null text is hashed as "".
        return toHex(digest.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8"))));
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first; & 0xF drops the sign bits, so byte -1
            // gives "ff" and 0x0A gives "0a" with its leading zero kept.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
