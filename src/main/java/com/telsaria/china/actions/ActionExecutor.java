package com.telsaria.china.actions;

import android.os.Handler;
import android.os.Looper;

import com.telsaria.china.Callback;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.EventAsyncTask;

import java.util.List;

/**
 * Runs actions (app-scope singleton). {@link #execute} runs on the caller's thread; the
 * {@code executeAsync} forms run the action on a new thread and answer on the main thread,
 * either by publishing an {@link EventAsyncTask.AsyncTaskResultEvent} with the task id or through
 * a {@link Callback}.
 */
public class ActionExecutor {

    protected Logger logger;
    protected EventBus bus;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActionExecutor() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * Validates the action's fields and runs it on the calling thread.
     *
     * @throws IllegalArgumentException when a validated field of the action is not valid
     */
    public <T> T execute(Action<T> action) {
        List<String> errors = MetaHelper.validate(action);
        if (!errors.isEmpty()) {
            throw new IllegalArgumentException(action.getClass().getSimpleName() + " is not valid: " + errors);
        }
        action.actionExecutor = this;
        return action.execute();
    }

    /**
     * Runs the action on a new thread and publishes its result as an AsyncTaskResultEvent with
     * the given id, on the main thread.
     */
    public <T> void executeAsync(Action<T> action, int taskId) {
        executeAsync(action, taskId, action.getClass().getSimpleName());
    }

    public <T> void executeAsync(final Action<T> action, final int taskId, String threadName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = execute(action);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bus.publish(new EventAsyncTask.AsyncTaskResultEvent<T>(taskId, result));
                    }
                });
            }
        }, threadName).start();
    }

    /**
     * Runs the action on a new thread and gives its result, or what it threw, to the callback on
     * the main thread.
     */
    public <T> void executeAsync(Action<T> action, Callback<? super T, Throwable> callback) {
        executeAsync(action, callback, action.getClass().getSimpleName());
    }

    public <T> void executeAsync(final Action<T> action, final Callback<? super T, Throwable> callback,
                                 String threadName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = execute(action);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(result);
                        }
                    });
                } catch (final Throwable e) {
                    logger.e("action %s failed", e, action.getClass().getSimpleName());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }, threadName).start();
    }
}
