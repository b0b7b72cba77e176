/*
 * Runs a request that needs an access token, and recovers when the request fails. On an
 * HttpException it fetches a new token, lets the token filter swap in a new request, and
 * subscribes again. Builder collects the two observables and the optional hooks, and toSubscribe
 * hands them to a new helper. That helper's startWork builds the chain and subscribes it. The
 * request runs on an io thread, while the loading dialog, the before hook, the action filter and
 * the callback run on the main thread. Any other error retries the same request without a token
 * call, and either kind counts toward retryCount.
 */
package com.raltedor.http.core.token;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.dialog.HttpLoadable;
import com.raltedor.http.exception.HttpException;
import com.raltedor.http.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Description: 处理accessToken失效的帮助类
 */

public class TokenHelper<T, A> {
    /**
     * Copies the builder's values at build time, so later calls on the builder do not change a
     * helper that already exists.
     */
    private TokenHelper(Builder<T, A> builder) {
        this.tokenObservable = builder.tokenObservable;
        this.actionObservable = builder.actionObservable;
        this.before = builder.before;
        this.tokenFilter = builder.tokenFilter;
        this.actionFilter = builder.actionFilter;
        this.loadable = builder.loadable;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
        this.retryCount = builder.retryCount;
        this.callback = builder.callback;
    }

    private Observable<T> tokenObservable;
    private Observable<A> actionObservable;
    private Action0 before;
    /**
     * Called with each token value; its return value replaces actionObservable, which the deferred
     * flatMap reads again on every retry.
     */
    private TokenAction<T, A> tokenFilter;
    private Action1<A> actionFilter;
    private HttpLoadable loadable;
    private String dialogTitle;
    private String dialogContent;
    /**
     * The constructor overwrites this with the builder's value, so the effective default comes
     * from the builder.
     */
    private int retryCount = 3;//默认为三次，可以更改
    private HttpCallback<A> callback;

    /**
     * Logs and returns null when either observable or the callback is missing, so toSubscribe can
     * return null; otherwise it subscribes at once and returns the live Subscription.
     */
    private Subscription startWork() {
        if (null == tokenObservable || null == actionObservable) {
            Log.e("初始化observable错误", "observable == null");
            return null;
        }
        if (null == callback) {
            Log.e("初始化callback错误", "请实现：callback(new HttpCallback())方法");
            return null;
        }
        if (TextUtils.isEmpty(dialogContent)) {
            dialogContent = "加载中，请稍候……";//默认对话框提示信息
        }
        // On completion the dialog is dismissed only if the loadable does not ask to keep showing;
        // on error it is dismissed before the callback gets the throwable.
        Observer<A> o = new Observer<A>() {
            @Override
            public void onCompleted() {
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
            public void onNext(A o) {
                callback.onSuccess(o);
            }
        };
        // Using just(null) and then flatMap reads the actionObservable field at each subscription
        // rather than once at build time, so a retry after a token refresh subscribes to the
        // request the token filter stored.
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<A>>() {
                    @Override
                    public Observable<A> call(Object o) {
                        return actionObservable;
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        // Pairs each failure with 1..retryCount + 1. With 3, three retries happen
                        // and the fourth failure goes on to onError. 0 means no retry. A count
                        // below -1 makes range throw.
                        return observable.zipWith(Observable.range(1, retryCount + 1), new Func2<Throwable, Integer, Throwable>() {
                            @Override
                            public Throwable call(Throwable throwable, Integer integer) {
                                return throwable;
                            }
                        }).flatMap(new Func1<Throwable, Observable<?>>() {
                            // retryWhen builds this function once per subscription, so this count
                            // covers one run; with retryCount 2, failures 1 and 2 retry and
                            // failure 3 ends the chain with its error.
                            private int failures;

                            @Override
                            public Observable<?> call(Throwable throwable) {
                                // The failure after the last retry ends the stream with it.
                                if (++failures > retryCount) return Observable.error(throwable);
                                // The retry waits for tokenObservable to emit; if that token call
                                // fails, its error ends the whole chain and goes to onError.
                                if (throwable instanceof HttpException) {
                                    return tokenObservable
                                            .doOnNext(new Action1<T>() {
                                                @Override
                                                public void call(T t) {
                                                    // Runs before the emission triggers the resubscribe,
                                                    // so the new request is in place when the field is
                                                    // read again; with no tokenFilter the same request
                                                    // runs again.
                                                    if (tokenFilter != null)
                                                        actionObservable = tokenFilter.call(t);
                                                }
                                            });
                                }
                                // Emitting the throwable itself makes retryWhen resubscribe at
                                // once to the current request.
                                return Observable.just(throwable);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    // Runs on the main thread because of the subscribeOn(main) placed after it;
                    // the earlier subscribeOn(io) moves only the request to an io thread. The
                    // dialog is shown and filled in before the before hook runs.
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
                .doOnNext(new Action1<A>() {
                    // Items arrive here on the main thread, so the action filter sees each result
                    // just before callback.onSuccess does.
                    @Override
                    public void call(A a) {
                        if (actionFilter != null) {
                            actionFilter.call(a);
                        }
                    }
                })
                .subscribe(o);
    }

    /**
     * 建造者
     *
     * @param <T>   请求accessToken操作之后的返回值
     * @param <A>   需要accessToken之后的操作返回值
     */
    public static final class Builder<T, A> {
        //校验accessToken的参数
        private Observable<T> tokenObservable;
        //然后继续执行的方法参数
        private Observable<A> actionObservable;

        private int retryCount = 3;//默认为三次，可以更改
        private Action0 before;

        private TokenAction<T, A> tokenFilter;
        private Action1<A> actionFilter;

        private HttpLoadable loadable;
        private String dialogTitle;
        private String dialogContent;

        private HttpCallback<A> callback;

        //构造器，需要初始化的两个参数
        private Builder(Observable<A> monitor, Observable<T> token) {
            actionObservable = monitor;
            tokenObservable = token;
        }

        /**
         * monitor is the request that needs the token and token is the call that fetches a new
         * one; note that the arguments come in the reverse order of the type parameters.
         */
        public static <T, A> Builder<T, A> builder(Observable<A> monitor, Observable<T> token) {
            return new Builder<>(monitor, token);
        }

        public Builder<T, A> before(Action0 val) {
            before = val;
            return this;
        }

        //处理token校验之后，得到的结果过滤
        public Builder<T, A> tokenFilter(TokenAction<T, A> filter) {
            this.tokenFilter = filter;
            return this;
        }

        //处理需要token校验之后，得到的结果过滤
        public Builder<T, A> actionFilter(Action1<A> filter) {
            this.actionFilter = filter;
            return this;
        }

        //加载对话框
        public Builder<T, A> loadable(HttpLoadable loadable) {
            this.loadable = loadable;
            return this;
        }

        public Builder<T, A> dialogTitle(String title) {
            dialogTitle = title;
            return this;
        }

        public Builder<T, A> dialogContent(String content) {
            dialogContent = content;
            return this;
        }

        public Builder<T, A> retryCount(int count) {
            retryCount = count;
            return this;
        }

        public Builder<T, A> callback(HttpCallback<A> callback) {
            this.callback = callback;
            return this;
        }

        private TokenHelper<T, A> request() {
            return new TokenHelper<>(this);
        }

        /**
         * Each call builds a fresh helper and starts a new request, so calling it twice sends the
         * request twice.
         */
        public Subscription toSubscribe() {
            return request().startWork();
        }
    }
}
