package com.gartador.lark.browser;

import android.graphics.Point;

/**
 * The point the user touched on the page (screen coordinates), with what WebView found there:
 * its type (WebView.HitTestResult constants) and the link or image URL.
 */
public class HitTestResult {
    private final Point point;
    private String url;
    private int type;

    public HitTestResult(int x, int y) {
        point = new Point(x, y);
    }

    public Point getPoint() {
        return point;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
