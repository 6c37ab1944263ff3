package com.telsaria.china.os;

import android.content.Context;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Task whose result is published on the app bus as an {@link AsyncTaskResultEvent} with the
 * task's id, so the screen that asked for it gets it wherever it subscribes.
 */
public abstract class EventAsyncTask<Params, Progress, Result> extends ChinaAsyncTask<Params, Progress, Result> {

    /**
     * The context the task works for.
     */
    protected final Context context;

    protected final int taskId;

    public EventAsyncTask(Context context, int taskId) {
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    protected void onPostExecute(Result result) {
        MetaHelper.bus().publish(new AsyncTaskResultEvent<>(taskId, result));
    }

    /**
     * The result of a task; its id is the task's id.
     */
    public static class AsyncTaskResultEvent<T> extends BaseMessage {

        private final T result;

        public AsyncTaskResultEvent(int taskId, T result) {
            super(taskId);
            this.result = result;
        }

        public T getResult() {
            return result;
        }
    }
}
