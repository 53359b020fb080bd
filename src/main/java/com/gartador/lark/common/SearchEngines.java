/*
 * Holds a lazily built, fixed list of web search engines and finds the one the user picked by the
 * key stored in AppPreferences, defaulting to baidu. The list is created on the first getEngines
 * call with names taken from string resources, and the chosen engine is cached until the stored
 * key changes. Each engine's url ends with its query parameter, so the search terms can be
 * appended directly.
 */
package com.gartador.lark.common;

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchEngines {
    /**
     * Created once by getInstance, using double-checked locking on the class.
     */
    private static SearchEngines instance;

    private List<SearchEngine> engines;
    /**
     * Last engine found; on every call its key is compared with the stored preference.
     */
    private SearchEngine currentEngine;
    public static class SearchEngine {
        private String key;
        private String name;
        private String url;

        public SearchEngine(String key, String name, String url) {
            this.key = key;
            this.name = name;
            this.url = url;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    private SearchEngines() {
    }

    public static SearchEngines getInstance() {
        if (instance == null) {
            synchronized (SearchEngines.class) {
                if (instance == null) {
                    instance = new SearchEngines();
                }
            }
        }
        return instance;
    }

    public SearchEngine getCurrentEngine() {
        String currentEngineKey = AppPreferences.getSearchEngine("baidu");
        // The list is searched only when nothing is cached or the stored key differs; if no engine
        // has that key, the previous engine, or null on first use, is returned.
        if (currentEngine == null || !currentEngine.getKey().equals(currentEngineKey)) {
            List<SearchEngine> engines = getEngines();
            for (SearchEngine engine : engines) {
                if (engine.getKey().equals(currentEngineKey)) {
                    currentEngine = engine;
                    break;
                }
            }
        }

        return currentEngine;
    }

    public List<SearchEngine> getEngines() {
        // Built once, in the order baidu, bing, shenma, sougou, google; the localized names are
        // read at that moment and kept for the life of the singleton.
        if (engines == null) {
            ResourceHelper resourceHelper = ResourceHelper.getInstance();
            engines = new ArrayList<>();
            SearchEngine engine = new SearchEngine("baidu", resourceHelper.getString(R.string.search_engine_baidu), "https://www.baidu.com/s?cl=3&wd=");
            engines.add(engine);
            engine = new SearchEngine("bing", resourceHelper.getString(R.string.search_engine_bing), "https://cn.bing.com/search?q=");
            engines.add(engine);
            engine = new SearchEngine("shenma", resourceHelper.getString(R.string.search_engine_sm), "https://m.sm.cn/s?q=");
            engines.add(engine);
            engine = new SearchEngine("sougou", resourceHelper.getString(R.string.search_engine_sogou), "https://m.sogou.com/web/searchList.jsp?keyword=");
            engines.add(engine);
            engine = new SearchEngine("google", resourceHelper.getString(R.string.search_engine_google), "https://www.google.com/s?q=");
            engines.add(engine);
        }

        return engines;
    }
}
