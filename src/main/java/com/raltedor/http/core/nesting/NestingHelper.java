/*
 * Chains two requests: every item emitted by the first observable is turned by nestingCall into a
 * second observable, and the items of those second observables are delivered to a required
 * HttpCallback. A Builder collects the observables, the callback, the optional hooks and the
 * dialog settings, and toSubscribe builds the helper and subscribes. At subscription the dialog is
 * shown and filled in, then before runs. Each result passes through toFilter and then onSuccess on
 * the main thread. Completion closes the dialog unless the loadable asks to keep it, and any error
 * closes it.
 */
package com.raltedor.http.core.nesting;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.dialog.HttpLoadable;
import com.raltedor.http.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 嵌套发起请求，下一个请求基于上一个请求成功的基础上发起
 *
 */

public class NestingHelper<F, T> {
    /**
     * The first request; each item it emits is handed to nestingCall.
     */
    private Observable<F> fromObservable;
    private Observable<T> toObservable;
    private Action0 before;
    /**
     * Maps one item of the first request to the observable of the next request.
     */
    private NestingFunction<F, T> nestingCall;
    /**
     * Optional side-effect action run on each final item just before callback.onSuccess receives
     * it.
     */
    private Action1<T> toFilter;
    private HttpCallback<T> callback;
    private HttpLoadable loadable;
    private String dialogTitle;
    private String dialogContent;

    private NestingHelper(Builder<F, T> builder) {
        this.fromObservable = builder.fromObservable;
        this.toObservable = builder.toObservable;
        this.before = builder.before;
        this.nestingCall = builder.nestingCall;
        this.toFilter = builder.toFilter;
        this.loadable = builder.loadable;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
        this.callback = builder.callback;
    }

    /**
     * Returns null after logging when either observable or the callback is missing. Unlike the
     * merge helper, a callback is required here, because onNext and onError deliver only through
     * it.
     */
    private Subscription startWork() {
        if (fromObservable == null || toObservable == null) {
            Log.e("初始化observable错误", "observable == null");
            return null;
        }
        if (callback == null) {
            Log.e("初始化callback错误", "请实现：callback(new HttpCallback())方法");
            return null;
        }
        // Falls back to a default loading message when no content, or an empty one, was given.
        if (TextUtils.isEmpty(dialogContent)) {
            dialogContent = "加载中，请稍候……";
        }
        Observer o = new Observer<T>() {

            @Override
            public void onCompleted() {
                if (loadable != null)
                    if (!loadable.isKeepShowing())
                        loadable.dismissDialogLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (loadable != null)
                    loadable.dismissDialogLoading();
                callback.onError(e);
            }

            @Override
            public void onNext(T o) {
                callback.onSuccess(o);
            }
        };

        // flatMap subscribes to the inner observable made for each outer item and merges their
        // outputs. For example, if the outer request emits 2 items and each inner one emits 1,
        // onSuccess is called twice, and completion waits for all of them.
        return fromObservable.flatMap(new Func1<F, Observable<T>>() {
            @Override
            public Observable<T> call(F o) {
                if (nestingCall != null)
                    return nestingCall.call(o);
                else
                    return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 显示dialog
                        if (loadable != null) {
                            loadable.showDialogLoading();
                        }
                        if (loadable != null) {
                            loadable.setDialogTitle(dialogTitle);
                        }
                        if (loadable != null) {
                            loadable.setDialogContent(dialogContent);
                        }
                        if (before != null)
                            before.call();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T o) {
                        if (toFilter != null)
                            toFilter.call(o);
                    }
                })
                .subscribe(o);
    }

    public static final class Builder<F, T> {

        private Observable<F> fromObservable;
        private Observable<T> toObservable;
        private Action0 before;
        private NestingFunction<F, T> nestingCall;
        private Action1<T> toFilter;

        private HttpCallback<T> callback;

        private HttpLoadable loadable;
        private String dialogTitle;
        private String dialogContent;

        private Builder(Observable<F> fromObservable, Observable<T> toObservable) {
            this.fromObservable = fromObservable;
            this.toObservable = toObservable;
        }

        public static <F, T> Builder<F, T> builder(Observable<F> fromObservable, Observable<T> toObservable) {
            return new Builder<>(fromObservable, toObservable);
        }

        public Builder<F, T> before(Action0 before) {
            this.before = before;
            return this;
        }

        public Builder<F, T> nestingCall(NestingFunction<F, T> nestingCall) {
            this.nestingCall = nestingCall;
            return this;
        }

        public Builder<F, T> toFilter(Action1<T> toFilter) {
            this.toFilter = toFilter;
            return this;
        }

        public Builder<F, T> loadable(HttpLoadable loadable) {
            this.loadable = loadable;
            return this;
        }

        public Builder<F, T> dialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder<F, T> dialogContent(String dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        /**
         * Required; leaving it unset makes toSubscribe return null.
         */
        public Builder<F, T> callback(HttpCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        private NestingHelper<F, T> request() {
            return new NestingHelper<>(this);
        }

        /**
         * Returns the live Subscription, or null when an observable or the callback is missing.
         */
        public Subscription toSubscribe() {
            return request().startWork();
        }
    }
}
