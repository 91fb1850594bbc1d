/*
 * Hashes text to MD5 as lowercase hex through one shared, stateless instance.
 */
package com.solvivel.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为32位小写十六进制
 */
public class MD5Util {
    private static MD5Util md5Util;

    public static MD5Util getInstance() {
        if (md5Util == null)
            md5Util = new MD5Util();
        return md5Util;
    }

    /**
     * 例如 "123456" -> "e10adc3949ba59abbe56e057f20f883e"
     */
    public String encrypt(String text) {
        try {
            // Text is encoded as UTF-8, so non-ASCII input hashes the same on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff turns the signed byte into 0 to 255, and %02x pads to two digits, e.g.
                // byte 10 gives "0a" and byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
