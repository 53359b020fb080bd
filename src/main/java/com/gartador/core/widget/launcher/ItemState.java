/*
 * Keeps an integer state that counts as active only when it equals 2; subclasses supply enter and
 * exit hooks.
 */
package com.gartador.core.widget.launcher;

public abstract class ItemState {
    private int state;

    public ItemState() {
    }

    public boolean isOpen() {
        return this.state == 2;
    }

    public abstract void onSettle();

    public abstract void onCollapse();

    public void setState(int state) {
        this.state = state;
    }
}
