/*
 * ApiUtils reports each call through one of these, on the main thread.
 */
package com.example.api;

public interface OnCallback<T> {
    void onSuccess(T t);

    void onError(String msg);
}
