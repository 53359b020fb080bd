/*
 * Builds MD5 digests of strings, whose bytes come from the platform default charset. md5 renders
 * the digest as text through BigInteger, while md5Hex renders it through toHex and byteToHex,
 * which write two hex digits per byte.
 */
package com.gartador.core.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 字符串摘要工具
 */
public class StringEncryptor {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * MD5摘要算法
     */
    public static String md5(String string) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            BigInteger bi = new BigInteger(md5.digest());
            return bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 使用md5的算法进行摘要，返回十六进制字符串
     */
    public static String md5Hex(String string) {
        try {
            string = new String(string);
            // On any exception the input string comes back unchanged.
            string = toHex(MessageDigest.getInstance("MD5").digest(string.getBytes()));
        } catch (Exception e) {
        }
        return string;
    }

    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        // Two digits per byte, so a 16-byte MD5 digest gives 32 lower-case characters.
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    private static String byteToHex(byte byte1) {
        int i = byte1;
        // Java bytes are signed; adding 256 maps -128..-1 onto 128..255, e.g. -1 becomes 255,
        // which splits into 15 and 15 and prints "ff".
        if (i < 0)
            i += 256;
        int j = i / 16;
        int k = i % 16;
        return HEX_DIGITS[j] + HEX_DIGITS[k];
    }
}
