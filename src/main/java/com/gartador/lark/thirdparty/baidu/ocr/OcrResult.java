/*
 * Holds the parsed JSON of a general text recognition reply, with field names matching the JSON
 * keys. words_result has one Words entry per recognized line, and words_result_num gives the
 * count. The list starts empty, so a reply without that key still gives a non-null list.
 */
package com.gartador.lark.thirdparty.baidu.ocr;

import java.util.ArrayList;
import java.util.List;

public class OcrResult {
    private Integer direction;
    private Long log_id;
    private List<Words> words_result = new ArrayList<>();
    private Integer words_result_num;

    public Integer getDirection() {
        return direction;
    }

    public Long getLog_id() {
        return log_id;
    }

    public List<Words> getWords_result() {
        return words_result;
    }

    public Integer getWords_result_num() {
        return words_result_num;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public void setLog_id(Long log_id) {
        this.log_id = log_id;
    }

    public void setWords_result(List<Words> words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(Integer words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * One recognized line; its text is in words.
     */
    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
