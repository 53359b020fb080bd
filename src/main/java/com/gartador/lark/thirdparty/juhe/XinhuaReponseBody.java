/*
 * Maps the dictionary lookup reply: error_code and reason describe the outcome, and result holds
 * the character's entry. isSuccess treats only error code 0 as success; an int field that parsing
 * leaves unset also reads 0.
 */
package com.gartador.lark.thirdparty.juhe;

import java.util.ArrayList;
import java.util.List;

public class XinhuaReponseBody {
    public String reason;
    public int error_code;
    public XinhuaReponseBody.QueryResult result;

    public boolean isSuccess() {
        return this.error_code == 0;
    }

    public class QueryResult {
        public String zi;
        public String py;
        public String bushou;
        public String bihua;
        public String wubi;
        /**
         * 基本释义
         */
        public List<String> jijie = new ArrayList<>();
        /**
         * 详细解释
         */
        public List<String> xiangjie = new ArrayList<>();
    }
}
