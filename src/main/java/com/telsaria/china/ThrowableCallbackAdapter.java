package com.telsaria.china;

/**
 * Callback for actions whose failures are unexpected: subclasses implement only onComplete, and
 * an error is rethrown on the calling thread, where the uncaught-exception handler reports it.
 */
public abstract class ThrowableCallbackAdapter<T> implements Callback<T, Throwable> {

    @Override
    public void onError(Throwable error) {
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        throw new RuntimeException(error);
    }
}
