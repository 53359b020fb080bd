package com.gartador.core;

import android.content.SharedPreferences;

import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.ResourceUrls;
import com.gartador.lark.common.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The application of every test (robolectric.properties). Robolectric gives each test a new
 * Application but keeps the classes, so the app's process-wide state (the preferences that
 * AppPreferences took from the first Application, EventBus subscribers and sticky events, the
 * session, ButterKnife's click guard) is started afresh here, as a new process would have it.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field prefsField = AppPreferences.class.getDeclaredField("prefs");
            prefsField.setAccessible(true);
            SharedPreferences prefs = (SharedPreferences) prefsField.get(null);
            // a test without the stub backend (BackendRule) reaches no outside host either
            prefs.edit().clear().putString(ResourceUrls.BACKEND_URL_KEY, "http://127.0.0.1:9/").commit();
            Field own = MyApplication.class.getDeclaredField("preferences");
            own.setAccessible(true);
            own.set(this, prefs);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // a click a test left without a frame after it keeps ButterKnife's clicks off
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            for (String name : new String[] {"com.gartador.lark.browser.TabManager"}) {
                Field instance = Class.forName(name).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserSession.clearSession();
    }
}
