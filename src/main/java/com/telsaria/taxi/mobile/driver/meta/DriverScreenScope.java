/*
 * Screen scope for a single Screen; its nested Provider builds a new DriverScreenScope around each
 * Screen passed to get.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.ui.base.Screen;

public class DriverScreenScope extends ScreenScope {

    public DriverScreenScope(Screen screen) {
        super(screen);
    }

    public static class Provider implements ScreenScopeProvider {

        @Override
        public ScreenScope get(Screen screen) {
            return new DriverScreenScope(screen);
        }
    }

}
