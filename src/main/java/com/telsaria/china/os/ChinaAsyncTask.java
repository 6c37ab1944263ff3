package com.telsaria.china.os;

import android.os.AsyncTask;

/**
 * AsyncTask run on the shared thread pool, so tasks do not wait for each other.
 */
public abstract class ChinaAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeFromPool(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
