/*
 * The browser engines the settings screen offers, as SelectActivity items. The app renders pages
 * with the system WebView only (browser.web.LarkWebView), so that is the one engine listed; the
 * choice is kept by AppPreferences.setBrowserEngine.
 */
package com.gartador.lark.engine;

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.lark.widget.select.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class BrowserEngineManager {
    private static final String SYSTEM_WEBVIEW = "system";
    private static BrowserEngineManager instance;

    private BrowserEngineManager() {
    }

    public static synchronized BrowserEngineManager getInstance() {
        if (instance == null) {
            instance = new BrowserEngineManager();
        }
        return instance;
    }

    public List<SelectItem> getSelectItems() {
        List<SelectItem> items = new ArrayList<>();
        items.add(new SelectItem(SYSTEM_WEBVIEW, ResourceHelper.getInstance().getString(R.string.browser_engine_system)));
        return items;
    }
}
