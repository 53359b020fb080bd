/*
 * Holds one Android resource id as a constant set in a static initializer.
 */
package com.yanzhenjie.recyclerview.m;

public final class RecyclerResourceIdOne {

    /**
     * Android resource id.
     */
    public static final int resId;

    static {
        resId = 2131231265;
    }
}
