/*
 * Stand-in for the Youdao translate SDK's TranslateParameters (the SDK is not served by Maven
 * Central): the direction of a lookup, built with its Builder.
 */
package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

/**
 * Builder collects the settings and build() copies them into a fixed instance; only from and to
 * can be read back.
 */
public class TranslateParameters {
    private final String source;
    private final Language from;
    private final Language to;
    private final String strict;

    private TranslateParameters(Builder builder) {
        source = builder.source;
        from = builder.from;
        to = builder.to;
        strict = builder.strict;
    }

    public Language getFrom() {
        return from;
    }

    public Language getTo() {
        return to;
    }

    public static class Builder {
        private String source;
        private Language from;
        private Language to;
        private String strict;

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public Builder strict(String strict) {
            this.strict = strict;
            return this;
        }

        public TranslateParameters build() {
            return new TranslateParameters(this);
        }
    }
}
