package com.telsaria.china.actions;

import com.telsaria.china.meta.MetaHelper;

/**
 * One unit of work, run by {@link ActionExecutor} (synchronously or on a background thread).
 * An action injects its fields from the app scope and creates its loggers when it is built, so
 * a subclass constructor can use them.
 *
 * @param <T> result type
 */
public abstract class Action<T> {

    protected ActionExecutor actionExecutor;

    protected Action() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * Does the work on the calling thread. Called by the executor only.
     */
    protected abstract T execute();

    /**
     * Runs a nested action on the current thread and returns its result.
     */
    protected <R> R executeAction(Action<R> action) {
        return actionExecutor.execute(action);
    }
}
