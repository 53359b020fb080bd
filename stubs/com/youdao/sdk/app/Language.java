/*
 * Stand-in for the Youdao translate SDK's Language (the SDK is not served by Maven Central): the
 * languages the word list of the stand-in Translator holds, found by their Chinese names.
 */
package com.youdao.sdk.app;

public enum Language {
    CHINESE("zh-CHS", "中文"),
    ENGLISH("en", "英文", "英语");

    private final String code;
    private final String[] names;

    Language(String code, String... names) {
        this.code = code;
        this.names = names;
    }

    public String getCode() {
        return code;
    }

    /** The language with this name ("中文", "英文" or "英语"); null for a name it does not know. */
    public static Language getLanguageByName(String name) {
        for (Language language : values()) {
            for (String n : language.names) {
                if (n.equals(name)) {
                    return language;
                }
            }
        }
        return null;
    }
}
