/*
 * Lazily creates a single manager that lists five speech recognition languages with localized
 * names. It resolves the current language by matching the code stored in AppPreferences against
 * that list, caching the match until the stored code changes.
 */
package com.gartador.lark.common;

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class VoiceLanguageManager {

    private VoiceLanguage currentLanguage;
    private List<VoiceLanguage> languages;
    private static VoiceLanguageManager instance;

    /**
     * The first call creates the instance under a class lock; later calls return the same object.
     */
    public static VoiceLanguageManager getInstance() {
        if (instance == null) {
            synchronized (VoiceLanguageManager.class) {
                if (instance == null) {
                    instance = new VoiceLanguageManager();
                }
            }
        }
        return instance;
    }

    /**
     * The list is searched again only when the stored code differs from the cached one. If no
     * entry matches, the previous cached language is returned, or null on the first call; a stored
     * "en_us" resolves to the second entry.
     */
    public VoiceLanguage getCurrentLanguage() {
        String languageCode = AppPreferences.getVoiceLanguage();
        if (currentLanguage == null || !currentLanguage.getCode().equals(languageCode)) {
            for (VoiceLanguage lan : getLanguages()) {
                if (lan.getCode().equals(languageCode)) {
                    currentLanguage = lan;
                    break;
                }
            }
        }
        return currentLanguage;
    }

    /**
     * The display names are read from resources once, on the first call, and the list is then
     * kept.
     */
    public List<VoiceLanguage> getLanguages() {
        if (languages == null) {
            ResourceHelper rh = ResourceHelper.getInstance();
            languages = new ArrayList<>();
            languages.add(new VoiceLanguage("mandarin", rh.getString(R.string.voice_language_cn)));
            languages.add(new VoiceLanguage("en_us", rh.getString(R.string.voice_language_en)));
            languages.add(new VoiceLanguage("cantonese", rh.getString(R.string.voice_language_guangdong)));
            languages.add(new VoiceLanguage("lmz", rh.getString(R.string.voice_language_sichuan)));
            languages.add(new VoiceLanguage("henanese", rh.getString(R.string.voice_language_henan)));
        }
        return languages;
    }

    /**
     * Pairs a recognition code with its display name; toString yields the display name.
     */
    public static class VoiceLanguage {

        /**
         * 语音识别语种代码
         */
        private String code;
        /**
         * 语种显示名称
         */
        private String displayName;

        public VoiceLanguage() {
        }

        public VoiceLanguage(String code, String displayName) {
            setCode(code);
            setDisplayName(displayName);
        }

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }
}
