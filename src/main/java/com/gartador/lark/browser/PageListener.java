package com.gartador.lark.browser;

/**
 * Told by TabManager which page is shown: a new one, or another one of the stack.
 */
public interface PageListener {
    void onPageShown(WebPage page);
}
