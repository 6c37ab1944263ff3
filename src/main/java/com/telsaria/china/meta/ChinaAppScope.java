package com.telsaria.china.meta;

import android.app.Application;

/**
 * The application-wide injection scope. ChinaApplication builds it through the highest-priority
 * {@link Provider} implementation, so an application can widen it with its own subclass.
 */
public class ChinaAppScope {

    protected final Application application;

    public ChinaAppScope(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Makes the application's scope; implementations are registered with a priority.
     */
    public interface Provider {

        ChinaAppScope get(Application application);
    }
}
