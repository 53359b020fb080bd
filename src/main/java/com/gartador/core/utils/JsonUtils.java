/*
 * Holds a single ObjectMapper, configured once in the static initializer, and uses it for every
 * conversion. Dates use DateUtils.dateTimePattern, and JSON fields with no matching property are
 * ignored. fromJson and toJson turn any failure into an unchecked RuntimeException carrying a
 * fixed message.
 */
package com.gartador.core.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Json转换工具类，使用Jackson。
 */

public final class JsonUtils {
    private static final ObjectMapper mapper;

    static {
        //设置默认的日期格式化定义
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.dateTimePattern);
        mapper = new ObjectMapper();
        mapper.setDateFormat(dateFormat);
        // With this setting, extra fields in the JSON are skipped instead of making readValue
        // throw.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

    /**
     * 将json字符串转换为对象实例
     * @param json json字符串
     * @param clazz 目标类
     * @param <T> 目标类型
     * @return 返回指定类型对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Parse and mapping errors are IOExceptions, and each becomes a RuntimeException.
            return mapper.readValue(json, clazz);
        } catch (IOException e) {
            throw new RuntimeException("将json字符转换为对象时失败!");
        }
    }

    /**
     * Returns the shared instance itself, so any setting changed on it also changes the behaviour
     * of fromJson and toJson.
     */
    public static ObjectMapper getMapper() {
        return mapper;
    }

    /**
     * 将对象转换为json字符串
     * @param object 对象
     * @return 返回json字符串
     */
    public static String toJson(Object object) {
        try {
            // Any exception raised during serialization is rethrown as a RuntimeException.
            return mapper.writeValueAsString(object);
        } catch (Exception e) {
            throw new RuntimeException("转换json字符失败!");
        }
    }
}
