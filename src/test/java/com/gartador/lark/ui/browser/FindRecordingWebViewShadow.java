/*
 * Replaces the find calls of Robolectric's WebView shadow so a test can read the last search text
 * and direction.
 */
package com.gartador.lark.ui.browser;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView with find-in-page recorded (its own WebView ignores find calls).
 */
@Implements(WebView.class)
public class FindRecordingWebViewShadow extends ShadowWebView {
    /**
     * Both stay null until the matching call; using Boolean lets null mean that findNext has not
     * been called yet.
     */
    String lastFind;
    Boolean lastFindForward;

    @Implementation
    protected void findAllAsync(String find) {
        lastFind = find;
    }

    @Implementation
    protected void findNext(boolean forward) {
        lastFindForward = forward;
    }
}
