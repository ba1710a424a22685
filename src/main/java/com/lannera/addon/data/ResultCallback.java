package com.lannera.addon.data;

/**
 * Callback for an async result: onSuccess receives the value, onFail the error.
 */
public interface ResultCallback<T,E> {
    public void onSuccess(T result);
    public void onFail(E e);
}
