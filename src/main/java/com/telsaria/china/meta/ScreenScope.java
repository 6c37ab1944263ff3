package com.telsaria.china.meta;

import com.telsaria.china.ui.base.Screen;

/**
 * Injection scope of one screen (see MetaHelper.inject(master, screen)): presenters of the screen
 * are made once per scope and shared by the screen's activity and fragments.
 */
public class ScreenScope {

    protected final Screen screen;

    public ScreenScope(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Makes the scope of a screen; implementations are registered with a priority.
     */
    public interface ScreenScopeProvider {

        ScreenScope get(Screen screen);
    }
}
