/*
 * Stand-in for the Youdao translate SDK's Translate (the SDK is not served by Maven Central): the
 * translations of a word and its dictionary senses.
 */
package com.youdao.sdk.ydtranslate;

import java.util.List;

public class Translate {
    private final List<String> translations;
    private final List<String> explains;

    public Translate(List<String> translations, List<String> explains) {
        this.translations = translations;
        this.explains = explains;
    }

    public List<String> getTranslations() {
        return translations;
    }

    public List<String> getExplains() {
        return explains;
    }
}
