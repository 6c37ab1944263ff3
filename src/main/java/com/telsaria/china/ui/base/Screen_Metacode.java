package com.telsaria.china.ui.base;

import com.telsaria.china.log.Logger;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

/**
 * Gives each Screen its logger and its list of lifecycle observers.
 */
public class Screen_Metacode implements Metacode<Screen>, LogMetacode<Screen>, ObservableMetacode<Screen> {
    private static final Object observers__monitor = new Object();
    /**
     * One Observers list per screen. The WeakHashMap lets an entry go once its screen is
     * garbage-collected.
     */
    private static Map<Screen, Observers<ScreenLifecycleEvent>> observers = new WeakHashMap<>();

    @Override
    public Class<Screen> getMasterClass() {
        return Screen.class;
    }

    @Override
    public void applyLogger(Screen master, NamedLoggerProvider<?> loggers) {
        master.logger = (Logger) loggers.get("Screen");
    }

    public static Observers<ScreenLifecycleEvent> getComTelsariaChinaUiBaseScreenLifecycleEventObservers(final Screen masterObservable) {
        Observers<ScreenLifecycleEvent> result = Screen_Metacode.observers.get(masterObservable);
        if (result == null) {
            synchronized (observers__monitor) {
                result = Screen_Metacode.observers.get(masterObservable);
                if (result == null) {
                    result = new Observers<>();
                    Screen_Metacode.observers.put(masterObservable, result);
                }
            }
        }
        return result;
    }

    @Override
    public void applyObservable(Screen masterObservable) {
        masterObservable.observers = getComTelsariaChinaUiBaseScreenLifecycleEventObservers(masterObservable);
    }
}
