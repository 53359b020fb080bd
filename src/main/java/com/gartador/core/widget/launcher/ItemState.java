/*
 * Keeps an integer state that counts as active only when it equals 2; subclasses supply enter and
 * exit hooks.
 */
package com.gartador.core.widget.launcher;

public abstract class ItemState {
    private int state;

    public ItemState() {
    }

    public boolean isActive() {
        return this.state == 2;
    }

    public abstract void onEnter();

    public abstract void onExit();

    public void setState(int state) {
        this.state = state;
    }
}
