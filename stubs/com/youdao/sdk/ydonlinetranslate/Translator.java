/*
 * Stand-in for the Youdao translate SDK's online Translator (the SDK and its service are not
 * served here). It looks the word up in a small English-Chinese word list, words.txt beside this
 * file: one entry a line, "english<TAB>中文翻译[<TAB>sense; sense...]", '#' starts a comment. The
 * list is read from the class path, else from the file named by the system property
 * lark.youdao.words (default: stubs/com/youdao/sdk/ydonlinetranslate/words.txt under the working
 * folder). English to Chinese matches the English word (case ignored) and answers its Chinese
 * translation and senses; Chinese to English matches the Chinese translation and answers the
 * English word. A word the list lacks is answered with TranslateErrorCode.NOT_FOUND. The listener
 * is called before lookup returns.
 */
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Translator {
    private static final String DEFAULT_FILE = "stubs/com/youdao/sdk/ydonlinetranslate/words.txt";

    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator(parameters);
    }

    private static InputStream openWordList() throws IOException {
        InputStream in = Translator.class.getResourceAsStream("words.txt");
        if (in == null) {
            File file = new File(System.getProperty("lark.youdao.words", DEFAULT_FILE));
            if (file.isFile()) {
                in = new FileInputStream(file);
            }
        }
        return in;
    }

    public void lookup(String input, String requestId, TranslateListener listener) {
        Language from = parameters.getFrom();
        Language to = parameters.getTo();
        if (from == null || to == null || from == to) {
            listener.onError(TranslateErrorCode.UNSUPPORTED_LANGUAGE, input);
            return;
        }
        String word = input == null ? "" : input.trim();
        try (InputStream in = openWordList()) {
            if (in == null) {
                listener.onError(TranslateErrorCode.WORD_LIST_MISSING, input);
                return;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\t");
                if (fields.length < 2) {
                    continue;
                }
                String english = fields[0].trim();
                String chinese = fields[1].trim();
                if (from == Language.ENGLISH && english.equalsIgnoreCase(word)) {
                    List<String> explains = fields.length > 2
                            ? Arrays.asList(fields[2].trim().split("\\s*;\\s*")) : new ArrayList<String>();
                    listener.onResult(new Translate(Collections.singletonList(chinese), explains), input, requestId);
                    return;
                }
                if (from == Language.CHINESE && chinese.equals(word)) {
                    listener.onResult(new Translate(Collections.singletonList(english), new ArrayList<String>()),
                            input, requestId);
                    return;
                }
            }
            listener.onError(TranslateErrorCode.NOT_FOUND, input);
        } catch (IOException e) {
            listener.onError(TranslateErrorCode.WORD_LIST_MISSING, input);
        }
    }
}
