package com.telsaria.china.ui.base;

/**
 * Event a {@link Screen} gives its observers (not a bus event).
 */
public class ScreenLifecycleEvent {

    public enum Type {
        FINISH
    }

    protected final Screen screen;
    protected final Type type;

    public ScreenLifecycleEvent(Screen screen, Type type) {
        this.screen = screen;
        this.type = type;
    }

    public Screen getScreen() {
        return screen;
    }

    public Type getType() {
        return type;
    }
}
