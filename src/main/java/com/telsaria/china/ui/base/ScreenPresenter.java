package com.telsaria.china.ui.base;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.meta.ScreenScope;

/**
 * Presenter of one screen, made by the screen scope's producers. Besides the app scope it injects
 * itself from the screen's scope, so its fields are set when a subclass constructor goes on.
 */
public class ScreenPresenter<V> extends Presenter<V> {

    protected final Screen screen;

    public ScreenPresenter(ScreenScope scope) {
        super();
        screen = scope.getScreen();
        MetaHelper.inject(this, screen);
    }
}
