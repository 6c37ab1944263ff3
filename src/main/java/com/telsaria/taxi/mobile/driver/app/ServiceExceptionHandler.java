/*
 * Handles uncaught exceptions by logging the throwable, sending it through SendExceptionAction and
 * publishing a ServiceException with the thread and throwable on the event bus. One shared
 * instance is created on the first getInstance call. Its constructor creates the logger before
 * injecting bus and executor.
 */
package com.telsaria.taxi.mobile.driver.app;

import android.content.Context;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.actions.SendExceptionAction;

import org.brooth.jeta.eventbus.BaseMessage;

public class ServiceExceptionHandler implements Thread.UncaughtExceptionHandler {

    static private ServiceExceptionHandler instance;
    protected EventBus bus;
    protected ActionExecutor executor;
    protected Logger logger;

    /**
     * The single instance is built on the first call and returned unchanged on every later call.
     */
    public static ServiceExceptionHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceExceptionHandler();
        }
        return instance;
    }

    private ServiceExceptionHandler() {
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        logger.e("Service Exception", throwable);
        executor.execute(new SendExceptionAction(throwable));
        bus.publish(new ServiceException(thread, throwable));
    }

    /**
     * The message published by uncaughtException. Its constructor is protected, so only this
     * package or subclasses create it, while any subscriber can read the thread and throwable.
     */
    static public class ServiceException extends BaseMessage {
        private Thread thread;
        private Throwable throwable;

        protected ServiceException(Thread thread, Throwable throwable) {
            this.thread = thread;
            this.throwable = throwable;
        }

        public Thread getThread() {
            return thread;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
