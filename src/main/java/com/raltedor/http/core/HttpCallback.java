/*
 * Base RxJava observer for request results: each value is handed to the subclass's onSuccess, and
 * every error ends up as a ResponeThrowable passed through ExceptionHandle.handleException and
 * then logged.
 */
package com.raltedor.http.core;

import android.util.Log;

import com.raltedor.http.exception.ExceptionHandle;

import rx.Observer;

public abstract class HttpCallback<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            onFaild(ExceptionHandle.handleException(e));
        } else {
            // Wrap unknown errors with code 1000 and handle them again
            onError(new ExceptionHandle.ResponeThrowable(e, 1000));
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    private void onFaild(ExceptionHandle.ResponeThrowable eThrowable) {
        // Logs a fixed fallback text when handleException yields null instead of a throwable.
        Log.e(" onError() >>> ", eThrowable == null ? "无法连接服务器" : eThrowable.message);
    }

}
