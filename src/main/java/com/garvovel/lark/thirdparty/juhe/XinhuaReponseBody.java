/*
 * Plain holder for a parsed lookup response: isSuccess tests error_code against 0, and result
 * holds the entry's string fields plus two lists.
 */
package com.garvovel.lark.thirdparty.juhe;

import java.util.ArrayList;
import java.util.List;

public class XinhuaReponseBody {

    public int error_code;
    public String reason;
    public QueryResult result;

    public boolean isSuccess(){
        return error_code == 0;
    }

    public class QueryResult {
        public String bihua;
        public String bushou;
        public String py;
        public String wubi;
        public String zi;
        /**
         * Both lists start empty, so reading them never meets null unless parsing sets null.
         */
        public List<String> jijie = new ArrayList<>();
        public List<String> xiangjie = new ArrayList<>();
    }

}
