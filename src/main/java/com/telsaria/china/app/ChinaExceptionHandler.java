package com.telsaria.china.app;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Default uncaught-exception handler of the application: logs the crash, publishes a
 * {@link FatalErrorEvent} synchronously (its subscribers report it while the process still
 * lives) and then hands the crash on to the handler it replaced.
 */
public class ChinaExceptionHandler implements Thread.UncaughtExceptionHandler {

    protected Logger logger;
    protected EventBus bus;

    protected final Thread.UncaughtExceptionHandler defaultHandler;

    public ChinaExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            logger.e("uncaught exception in thread '%s'", throwable, thread.getName());
            bus.publish(new FatalErrorEvent(throwable));
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }

    /**
     * A fatal error: an uncaught exception, or a failure the application cannot go on after.
     */
    public static class FatalErrorEvent extends BaseMessage {

        private final Throwable throwable;

        public FatalErrorEvent(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
