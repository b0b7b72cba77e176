/*
 * Runs three independent requests in parallel and hands one combined value to the callback only
 * after each has emitted. Builder gathers the three requests, a hook for each request, the
 * combining function and the dialog settings. toSubscribe creates a helper whose startWork zips
 * the three streams and subscribes. Each request subscribes on an io thread, while its hook, the
 * combiner, the dialog updates and the callback run on the main thread. An error from any request
 * ends the zip, dismisses the dialog and reaches callback.onError, with no retry.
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
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Description: 3个接口并发独立请求的帮助类，3个接口都成功返回之后，才会执行onNext(T)方法
 */

public class Zip3Helper<A1, A2, A3, T> {
    /**
     * Copies the builder's values at build time, so changing the builder afterwards does not
     * affect this helper; the class token stays in the builder.
     */
    private Zip3Helper(Builder<A1, A2, A3, T> builder) {
        observable1 = builder.observable1;
        observable2 = builder.observable2;
        observable3 = builder.observable3;
        before = builder.before;
        result1 = builder.result1;
        result2 = builder.result2;
        result3 = builder.result3;
        result = builder.result;
        loadable = builder.loadable;
        dialogTitle = builder.dialogTitle;
        dialogContent = builder.dialogContent;
        callback = builder.callback;
    }

    private Observable<A1> observable1;
    private Observable<A2> observable2;
    private Observable<A3> observable3;
    private Action0 before;
    private Action1<A1> result1;
    private Action1<A2> result2;
    private Action1<A3> result3;
    /**
     * Builds the value for callback.onSuccess from one item of each request; when it is not set,
     * the zip emits null and the callback receives null.
     */
    private Func3<A1, A2, A3, T> result;
    private HttpLoadable loadable;
    private String dialogTitle;
    private String dialogContent;
    private HttpCallback<T> callback;

    /**
     * All three requests and the callback must be set, otherwise it logs and returns null without
     * subscribing; an empty dialog text is replaced with the default before the dialog is filled
     * in.
     */
    private Subscription startWork() {
        if (null == observable1 || null == observable2 || null == observable3) {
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
        // Dismisses the dialog whenever an error arrives, but on completion only when the loadable
        // does not ask to keep showing. Only onNext and onError reach the callback.
        Observer<T> o = new Observer<T>() {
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
            public void onNext(T o) {
                callback.onSuccess(o);
            }
        };
        // zip waits for the nth item from all three sources before combining. If one source emits
        // twice and the others once, only the first item is combined. If any source completes
        // empty, the callback is never called.
        return Observable.zip(
                observable1
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<A1>() {
                            // Runs on the main thread as soon as the first request emits,
                            // independently of the other two; the earlier subscribeOn(io) decides
                            // where the request itself runs.
                            @Override
                            public void call(A1 o) {
                                if (result1 != null) {
                                    result1.call(o);
                                }
                            }
                        }),
                observable2
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<A2>() {
                            // Like the first hook, it runs on the main thread when the second
                            // request emits, and an exception thrown here fails the zip.
                            @Override
                            public void call(A2 o) {
                                if (result2 != null) {
                                    result2.call(o);
                                }
                            }
                        }),
                observable3
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<A3>() {
                            // Runs on the main thread for the third request's item; its order
                            // relative to the other two hooks depends on which request returns
                            // first.
                            @Override
                            public void call(A3 o) {
                                if (result3 != null) {
                                    result3.call(o);
                                }
                            }
                        }),
                new Func3<A1, A2, A3, T>() {
                    // Called on the main thread once all three items of a round are present.
                    @Override
                    public T call(A1 o, A2 o2, A3 o3) {
                        if (result != null) {
                            return result.call(o, o2, o3);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    // Runs on the main thread because of the later subscribeOn(main); the dialog
                    // is shown and given its title and text before the before hook runs.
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
                .subscribe(o);
    }

    /**
     * 建造者
     *
     * @param <A1> 第一个请求的数据
     * @param <A2> 第二个请求的数据
     * @param <A3> 第三个请求的数据
     * @param <T>  处理好的返回数据，需要的数据
     */
    public static final class Builder<A1, A2, A3, T> {
        //请求数据的参数
        private Observable<A1> observable1;
        private Observable<A2> observable2;
        private Observable<A3> observable3;
        //处理得到的结果
        private Action1<A1> result1;
        private Action1<A2> result2;
        private Action1<A3> result3;
        private Func3<A1, A2, A3, T> result;
        //返回的类别
        private Class<T> clazz;
        private Action0 before;

        private HttpLoadable loadable;
        private String dialogTitle;
        private String dialogContent;

        private HttpCallback<T> callback;

        //构造器，需要初始化的参数
        private Builder(Observable<A1> observable1, Observable<A2> observable2, Observable<A3> observable3, Class<T> clazz) {
            // clazz is stored only so that toSubscribe can reject a null value.
            this.observable1 = observable1;
            this.observable2 = observable2;
            this.observable3 = observable3;
            this.clazz = clazz;
        }

        /**
         * Takes the three requests in the order used by result1, result2, result3 and by the
         * combiner's arguments.
         */
        public static <A1, A2, A3, T> Builder<A1, A2, A3, T> builder(Observable<A1> observable1, Observable<A2> observable2, Observable<A3> observable3, Class<T> clazz) {
            return new Builder<>(observable1, observable2, observable3, clazz);
        }

        public Builder<A1, A2, A3, T> before(Action0 val) {
            before = val;
            return this;
        }

        //处理第一个请求之后，得到的结果
        public Builder<A1, A2, A3, T> result1(Action1<A1> filter) {
            this.result1 = filter;
            return this;
        }

        //处理第二个请求之后，得到的结果过滤
        public Builder<A1, A2, A3, T> result2(Action1<A2> filter) {
            this.result2 = filter;
            return this;
        }

        //处理第三个请求之后，得到的结果过滤
        public Builder<A1, A2, A3, T> result3(Action1<A3> filter) {
            this.result3 = filter;
            return this;
        }

        //三个请求都成功返回了，整合处理结果
        public Builder<A1, A2, A3, T> result(Func3<A1, A2, A3, T> filter) {
            this.result = filter;
            return this;
        }

        //加载对话框
        public Builder<A1, A2, A3, T> loadable(HttpLoadable loadable) {
            this.loadable = loadable;
            return this;
        }

        public Builder<A1, A2, A3, T> dialogTitle(String title) {
            dialogTitle = title;
            return this;
        }

        public Builder<A1, A2, A3, T> dialogContent(String content) {
            dialogContent = content;
            return this;
        }

        public Builder<A1, A2, A3, T> callback(HttpCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        private Zip3Helper<A1, A2, A3, T> request() {
            return new Zip3Helper<>(this);
        }

        /**
         * A null clazz returns null silently, without a log; otherwise every call builds a new
         * helper and starts all three requests again.
         */
        public Subscription toSubscribe() {
            if (clazz == null) {
                return null;
            }
            return request().startWork();
        }
    }
}
