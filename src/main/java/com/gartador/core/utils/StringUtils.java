package com.gartador.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 字符串工具类
 */
public final class StringUtils {
    private static final AtomicLong counter = new AtomicLong();
    private static final SecureRandom random = new SecureRandom();
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text is null, empty or only white space. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** A new random UUID, e.g. "3f2a...-..." (the uuid of records and notebooks). */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /** An id unique in this process: the time plus a running number, e.g. "1700000000000-7". */
    public static String generateId() {
        return System.currentTimeMillis() + "-" + counter.incrementAndGet();
    }

    /** 32 random letters and digits. */
    public static String randomString() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            sb.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return sb.toString();
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String readStream(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            is.close();
        }
    }

    public static String lineSeparator() {
        return System.getProperty("line.separator", "\n");
    }

    /** True when the word holds only Latin letters, digits, spaces and common punctuation. */
    public static boolean isEnglish(String word) {
        return word != null && word.matches("[\\p{Alnum}\\s\\p{Punct}]+");
    }

    public static String getString(int resId) {
        return ResourceHelper.getInstance().getString(resId);
    }
}
