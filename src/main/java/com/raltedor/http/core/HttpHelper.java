/*
 * Runs one RxJava request behind an optional loading dialog. The Builder collects the source
 * observable, the hooks and the dialog text, and toSubscribe builds a HttpHelper and subscribes at
 * once. The request is subscribed on an io thread, while the dialog setup and the before hook run
 * on the main thread at subscription time. Each value passes through the filter hook and then the
 * callback's onSuccess on the main thread. The dialog closes on error, and on completion unless
 * the loadable keeps showing.
 */
package com.raltedor.http.core;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.http.dialog.HttpLoadable;
import com.raltedor.http.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HttpHelper<T> {

    private Observable<T> observable;
    private Action0 before;
    private Action1<T> filter;
    private HttpLoadable loadable;
    private String dialogTitle;
    private String dialogContent;
    private HttpCallback<T> callback;

    private HttpHelper(Builder<T> builder) {
        this.observable = builder.observable;
        this.before = builder.before;
        this.filter = builder.filter;
        this.loadable = builder.loadable;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
        this.callback = builder.callback;
    }

    /**
     * Returns the live Subscription so the caller can unsubscribe. It returns null after logging
     * when either the observable or the callback is null, and in that case nothing is subscribed
     * and no dialog appears.
     */
    private Subscription startWork() {
        if (observable != null) {
            if (callback == null) {
                Log.e("初始化callback错误", "请实现：callback(new HttpCallback())方法");
                return null;
            }
            // Null or empty dialog text falls back to a fixed default before the dialog is
            // configured.
            if (TextUtils.isEmpty(dialogContent)) {
                dialogContent = "加载中，请稍候……";
            }
            Observer<T> observer = new Observer<T>() {
                @Override
                public void onCompleted() {
                    // Completion leaves the dialog open when isKeepShowing returns true, whereas
                    // an error always closes it before the callback sees the failure.
                    if (loadable != null && !loadable.isKeepShowing()) {
                        loadable.dismissDialogLoading();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (loadable != null) {
                        loadable.dismissDialogLoading();
                    }
                    callback.onError(e);
                }

                @Override
                public void onNext(T t) {
                    // Calls onSuccess directly, so an onNext override in an HttpCallback subclass
                    // is never reached from here.
                    callback.onSuccess(t);
                }
            };
            // The first subscribeOn sits nearest the source, so the request itself is subscribed
            // on an io thread. The later subscribeOn(main) governs the doOnSubscribe above it, so
            // the dialog calls and the before hook run on the main thread.
            return observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if (loadable != null) {
                                loadable.showDialogLoading();
                            }
                            if (loadable != null) {
                                loadable.setDialogTitle(dialogTitle);
                            }
                            if (loadable != null) {
                                loadable.setDialogContent(dialogContent);
                            }
                            if (before != null) {
                                before.call();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<T>() {
                        @Override
                        public void call(T t) {
                            // Runs on the main thread, after observeOn, and always before the
                            // observer passes the same value to callback.onSuccess.
                            if (null != filter) {
                                filter.call(t);
                            }
                        }
                    })
                    .subscribe(observer);
        }
        Log.e("初始化observable错误", "observable == null");
        return null;
    }

    /**
     * Fluent builder that fixes only the observable at creation. Every setter is optional except
     * callback, without which toSubscribe logs and returns null.
     */
    public static final class Builder<T> {

        private Observable<T> observable;
        private Action0 before;
        private Action1<T> filter;
        private HttpLoadable loadable;
        private String dialogTitle;
        private String dialogContent;
        private HttpCallback<T> callback;

        private Builder(Observable<T> observable) {
            this.observable = observable;
        }

        public static <T> Builder<T> builder(Observable<T> observable) {
            return new Builder<>(observable);
        }

        public Builder<T> before(Action0 before) {
            this.before = before;
            return this;
        }

        public Builder<T> filter(Action1<T> filter) {
            this.filter = filter;
            return this;
        }

        public Builder<T> loadable(HttpLoadable loadable) {
            this.loadable = loadable;
            return this;
        }

        public Builder<T> dialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder<T> dialogContent(String dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        public Builder<T> callback(HttpCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        private HttpHelper<T> request() {
            return new HttpHelper<>(this);
        }

        /**
         * Each call builds a fresh HttpHelper and starts a new subscription, so calling it twice
         * runs the request twice.
         */
        public Subscription toSubscribe() {
            return request().startWork();
        }
    }
}
