package com.telsaria.china;

/**
 * Receives the outcome of an asynchronous operation: either its result or its error.
 *
 * @param <T> result type
 * @param <E> error type (a Throwable, a RestError or any plain error object)
 */
public interface Callback<T, E> {

    void onComplete(T result);

    void onError(E error);
}
