package com.telsaria.china.ui.base;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * App-wide registry of the live screens by id, so a screen outlives the recreation of its
 * activity.
 */
public class ScreenManager {

    private final Map<UUID, Screen> screens = new HashMap<>();

    public synchronized Screen get(UUID screenId) {
        return screenId == null ? null : screens.get(screenId);
    }

    public synchronized void put(Screen screen) {
        screens.put(screen.getId(), screen);
    }

    public synchronized void remove(Screen screen) {
        screens.remove(screen.getId());
    }
}
