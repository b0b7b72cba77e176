/*
 * Runs four Rx requests in parallel and merges one item from each into a single result of type T,
 * while driving a loading dialog and a callback. Builder collects the four observables, optional
 * per-source actions, the combining function, dialog settings and the callback; toSubscribe builds
 * the helper and calls startWork, which is the only place that subscribes. On subscription the
 * dialog is shown and labelled and the before action runs. Each source's items then pass through
 * its own action, and the zip function combines them. Finally the observer forwards the result or
 * error to the callback and dismisses the dialog.
 */
package com.raltedor.http.core.zip;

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
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * 合并请求（zip：并行请求4条数据）
 * 1、支持并行请求4条数据后合并处理,并返回最后需要处理的类型
 * 2、支持分别处理标记（dialogTitle,dialogContent）
 * 3、支持请求显示对话框（showDialogLoading()）
 * 4、支持保持对话框不消失
 * 5、支持4个请求并行处理前预处理
 * 6、支持4个请求数据分别处理
 * 7、支持数据处理结果返回
 */
public class Zip4Helper<A1, A2, A3, A4, T> {

    /**
     * The four sources; each must be non-null or startWork subscribes nothing.
     */
    private Observable<A1> observable1;
    private Observable<A2> observable2;
    private Observable<A3> observable3;
    private Observable<A4> observable4;
    /**
     * Runs on the main thread at subscription, after the dialog is shown and labelled.
     */
    private Action0 before;
    /**
     * Optional actions, run on the main thread for each item of the matching source before that
     * item reaches the zip function.
     */
    private Action1<A1> result1;
    private Action1<A2> result2;
    private Action1<A3> result3;
    private Action1<A4> result4;
    /**
     * Combines one item from each source; when null, the zip emits null, which is passed to
     * callback.onSuccess.
     */
    private Func4<A1, A2, A3, A4, T> result;
    /**
     * Optional; when null no dialog is shown or dismissed.
     */
    private HttpLoadable loadable;
    private String dialogTitle;
    private String dialogContent;
    private HttpCallback<T> callback;

    private Zip4Helper(Builder<A1, A2, A3, A4, T> builder) {
        this.observable1 = builder.observable1;
        this.observable2 = builder.observable2;
        this.observable3 = builder.observable3;
        this.observable4 = builder.observable4;
        this.before = builder.before;
        this.result1 = builder.result1;
        this.result2 = builder.result2;
        this.result3 = builder.result3;
        this.result4 = builder.result4;
        this.result = builder.result;
        this.loadable = builder.loadable;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
        this.callback = builder.callback;
    }

    /**
     * Validates the setup, then subscribes the zipped chain once and returns its Subscription so
     * the caller can unsubscribe; returns null, after logging, when a source or the callback is
     * missing.
     */
    private Subscription startWork() {
        if (observable1 == null || observable2 == null || observable3 == null || observable4 == null) {
            Log.e("初始化observable错误", "observable == null");
            return null;
        }
        if (callback == null) {
            Log.e("初始化callback错误", "请实现：callback(new HttpCallback())方法");
            return null;
        }
        // A null or empty content falls back to a default loading text before it is handed to the
        // dialog.
        if (TextUtils.isEmpty(dialogContent)) {
            dialogContent = "加载中，请稍候……";
        }
        // Final consumer on the main thread: results go to callback.onSuccess, errors to
        // callback.onError.
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onCompleted() {
                // On completion the dialog stays open when isKeepShowing returns true, so a later
                // step can close it.
                if (loadable != null && !loadable.isKeepShowing()) {
                    loadable.dismissDialogLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors dismiss the dialog regardless of isKeepShowing, before the callback hears
                // of the failure.
                if (loadable != null) {
                    loadable.dismissDialogLoading();
                }
                callback.onError(e);
            }

            @Override
            public void onNext(T s) {
                callback.onSuccess(s);
            }
        };
        // Zip pairs the n-th item of every source and emits only when all four have one, so a
        // source that emits twice while another emits once yields one combined result; an error
        // from any source ends the chain in onError. In each source chain the subscribeOn(io)
        // nearest the source decides where the request runs, and observeOn moves its items to the
        // main thread so result1 to result4 can touch the UI.
        return Observable.zip(
                observable1.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<A1>() {
                            @Override
                            public void call(A1 a1) {
                                if (result1 != null) {
                                    result1.call(a1);
                                }
                            }
                        }),
                observable2.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<A2>() {
                            @Override
                            public void call(A2 a2) {
                                if (result2 != null) {
                                    result2.call(a2);
                                }
                            }
                        }),
                observable3.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<A3>() {
                            @Override
                            public void call(A3 a3) {
                                if (result3 != null) {
                                    result3.call(a3);
                                }
                            }
                        }),
                observable4.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<A4>() {
                            @Override
                            public void call(A4 a4) {
                                if (result4 != null) {
                                    result4.call(a4);
                                }
                            }
                        }),
                new Func4<A1, A2, A3, A4, T>() {
                    @Override
                    public T call(A1 a1, A2 a2, A3 a3, A4 a4) {
                        if (result != null) {
                            return result.call(a1, a2, a3, a4);
                        }

                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    // Runs when the chain is subscribed, before the sources are; the
                    // subscribeOn(mainThread) after it makes the show, title, content and before
                    // steps happen on the main thread.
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
                .subscribe(observer);
    }

    /**
     * Collects settings through chained setters; only the static builder method creates one, and
     * toSubscribe is the way to start the work.
     */
    public static final class Builder<A1, A2, A3, A4, T> {
        private Observable<A1> observable1;
        private Observable<A2> observable2;
        private Observable<A3> observable3;
        private Observable<A4> observable4;
        /**
         * Must be non-null for toSubscribe to start anything; it also fixes the result type T.
         */
        private Class<T> clazz;
        private Action0 before;
        private Action1<A1> result1;
        private Action1<A2> result2;
        private Action1<A3> result3;
        private Action1<A4> result4;
        private Func4<A1, A2, A3, A4, T> result;
        private HttpLoadable loadable;
        private String dialogTitle;
        private String dialogContent;
        private HttpCallback<T> callback;

        private Builder(Observable<A1> observable1, Observable<A2> observable2, Observable<A3> observable3, Observable<A4> observable4, Class<T> clazz) {
            this.observable1 = observable1;
            this.observable2 = observable2;
            this.observable3 = observable3;
            this.observable4 = observable4;
            this.clazz = clazz;
        }

        /**
         * Entry point: the four sources and the result class are given up front, everything else
         * through the chained methods.
         */
        public static <A1, A2, A3, A4, T> Builder<A1, A2, A3, A4, T> builder(Observable<A1> observable1, Observable<A2> observable2
                , Observable<A3> observable3, Observable<A4> observable4, Class<T> clazz) {
            return new Builder<A1, A2, A3, A4, T>(observable1, observable2, observable3, observable4, clazz);
        }

        public Builder<A1, A2, A3, A4, T> before(Action0 val) {
            before = val;
            return this;
        }

        public Builder<A1, A2, A3, A4, T> result1(Action1<A1> val) {
            result1 = val;
            return this;
        }

        public Builder<A1, A2, A3, A4, T> result2(Action1<A2> val) {
            result2 = val;
            return this;
        }

        public Builder<A1, A2, A3, A4, T> result3(Action1<A3> val) {
            result3 = val;
            return this;
        }

        public Builder<A1, A2, A3, A4, T> result4(Action1<A4> val) {
            result4 = val;
            return this;
        }

        public Builder<A1, A2, A3, A4, T> result(Func4<A1, A2, A3, A4, T> val) {
            result = val;
            return this;
        }

        public Builder<A1, A2, A3, A4, T> loadable(HttpLoadable val) {
            loadable = val;
            return this;
        }

        public Builder<A1, A2, A3, A4, T> dialogTitle(String val) {
            dialogTitle = val;
            return this;
        }

        public Builder<A1, A2, A3, A4, T> dialogContent(String val) {
            dialogContent = val;
            return this;
        }

        /**
         * Required: without a callback startWork logs an error and returns null.
         */
        public Builder<A1, A2, A3, A4, T> callback(HttpCallback<T> val) {
            callback = val;
            return this;
        }

        private Zip4Helper<A1, A2, A3, A4, T> request() {
            return new Zip4Helper<>(this);
        }

        /**
         * Builds a fresh helper from the current settings and starts it; returns null when clazz
         * is null or startWork rejects the setup, so callers must check before unsubscribing.
         */
        public Subscription toSubscribe() {
            if (clazz == null) {
                return null;
            }
            return request().startWork();
        }
    }
}
