/*
 * Integer sync-state codes; every entity constructor that sets a status here uses ADD.
 */
package com.gartador.lark.model;

public final class SyncStatus {
    public static final int OK = 0;
    public static final int ADD = 1;
    public static final int DELETE = 2;
    public static final int EDIT = 3;
}
