/*
 * Chains three RxJava requests strictly in order behind one loading dialog. Observable.concat
 * subscribes to each source only after the one before it completes, and an error anywhere ends the
 * chain so later sources never start. Each source's values reach its own result hook on the main
 * thread, while the merged Object stream reaches only a callback built inside startWork whose
 * onSuccess ignores them. Dialog setup and the before hook run once, on the main thread, when the
 * combined stream is subscribed. The dialog closes after the third source completes unless the
 * loadable keeps showing, and at once on any error.
 */
package com.raltedor.http.core.concat;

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
import rx.schedulers.Schedulers;

public class Concat3Helper<A1, A2, A3> {

    private Observable<A1> observable1;
    private Observable<A2> observable2;
    private Observable<A3> observable3;
    private Action0 before;
    private Action1<A1> result1;
    private Action1<A2> result2;
    private Action1<A3> result3;
    private HttpLoadable loadable;
    private String dialogTitle;
    private String dialogContent;
    /**
     * Set anew on every startWork rather than taken from the builder. Only its onError does
     * anything, logging through ExceptionHandle.
     */
    private HttpCallback<Object> callback;

    private Concat3Helper(Builder<A1, A2, A3> builder) {
        this.observable1 = builder.observable1;
        this.observable2 = builder.observable2;
        this.observable3 = builder.observable3;
        this.before = builder.before;
        this.result1 = builder.result1;
        this.result2 = builder.result2;
        this.result3 = builder.result3;
        this.loadable = builder.loadable;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
    }

    /**
     * Needs all three sources non-null. If any is null it logs and returns null without showing
     * the dialog; otherwise it returns the Subscription for the whole chain.
     */
    private Subscription startWork() {
        if (observable1 != null && observable2 != null && observable3 != null) {
            if (TextUtils.isEmpty(dialogContent)) {
                dialogContent = "加载中，请稍候……";
            }
            // Errors still pass through HttpCallback.onError, which wraps any error that is not a
            // ResponeThrowable before logging it.
            callback = new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                }
            };
            Observer<Object> observer = new Observer<Object>() {
                @Override
                public void onCompleted() {
                    // Called once, after the third source completes, so the dialog spans all three
                    // requests. For example, sources yielding 1, 2 and 1 values give four onNext
                    // calls before this runs.
                    if (loadable != null && !loadable.isKeepShowing()) {
                        loadable.dismissDialogLoading();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (loadable != null) {
                        // An error from any source dismisses the dialog even when isKeepShowing is
                        // true.
                        loadable.dismissDialogLoading();
                    }
                    callback.onError(e);
                }

                @Override
                public void onNext(Object object) {
                    callback.onSuccess(object);
                }
            };
            // In each inner chain, the io subscribeOn nearest the source decides where that
            // request is subscribed, and the subscribeOn(main) that follows does not override it.
            // observeOn hands the values to the main thread before the result hook runs.
            return Observable.concat(
                    observable1.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Action1<A1>() {
                                @Override
                                public void call(A1 t) {
                                    if (result1 != null) {
                                        result1.call(t);
                                    }
                                }
                            })
                    , observable2.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Action1<A2>() {
                                @Override
                                public void call(A2 t) {
                                    if (result2 != null) {
                                        result2.call(t);
                                    }
                                }
                            })
                    , observable3.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Action1<A3>() {
                                @Override
                                public void call(A3 t) {
                                    if (result3 != null) {
                                        result3.call(t);
                                    }
                                }
                            })
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs on the main thread because of the outer subscribeOn(main)
                            // placed after doOnSubscribe. setDialogTitle receives null when no
                            // title was set, while the content always has at least its default.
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
        Log.e("初始化observable错误", "observable == null");
        return null;
    }

    /**
     * All three sources are fixed at creation, while the hooks, loadable and dialog text are
     * optional. No callback can be supplied, because startWork creates its own.
     */
    public static final class Builder<A1, A2, A3> {

        private Observable<A1> observable1;
        private Observable<A2> observable2;
        private Observable<A3> observable3;
        private Action0 before;
        private Action1<A1> result1;
        private Action1<A2> result2;
        private Action1<A3> result3;
        private HttpLoadable loadable;
        private String dialogTitle;
        private String dialogContent;

        private Builder(Observable<A1> observable1, Observable<A2> observable2, Observable<A3> observable3) {
            this.observable1 = observable1;
            this.observable2 = observable2;
            this.observable3 = observable3;
        }

        public static <A1, A2, A3> Builder<A1, A2, A3> builder(Observable<A1> observable1, Observable<A2> observable2, Observable<A3> observable3) {
            return new Builder<>(observable1, observable2, observable3);
        }

        public Builder<A1, A2, A3> before(Action0 before) {
            this.before = before;
            return this;
        }

        public Builder<A1, A2, A3> result1(Action1<A1> result1) {
            this.result1 = result1;
            return this;
        }

        public Builder<A1, A2, A3> result2(Action1<A2> result2) {
            this.result2 = result2;
            return this;
        }

        public Builder<A1, A2, A3> result3(Action1<A3> result3) {
            this.result3 = result3;
            return this;
        }

        public Builder<A1, A2, A3> loadable(HttpLoadable loadable) {
            this.loadable = loadable;
            return this;
        }

        public Builder<A1, A2, A3> dialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder<A1, A2, A3> dialogContent(String dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        private Concat3Helper<A1, A2, A3> request() {
            return new Concat3Helper<>(this);
        }

        /**
         * Builds a fresh Concat3Helper and subscribes on every call, so repeated calls rerun all
         * three requests.
         */
        public Subscription toSubscribe() {
            return request().startWork();
        }
    }
}
