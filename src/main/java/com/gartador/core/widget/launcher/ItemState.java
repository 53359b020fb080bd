/*
 * The launcher's edit mode: on only when the state equals 2; subclasses supply the enter and exit
 * hooks.
 */
package com.gartador.core.widget.launcher;

public abstract class ItemState {
    private int state;

    public ItemState() {
    }

    public boolean isEditing() {
        return this.state == 2;
    }

    public abstract void enterEditMode();

    public abstract void exitEditMode();

    public void setState(int state) {
        this.state = state;
    }
}
