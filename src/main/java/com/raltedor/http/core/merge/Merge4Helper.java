/*
 * Runs four Rx requests at the same time and merges what they emit, handing each item to the
 * optional result action for its own source on the Android main thread. A Builder gathers the four
 * observables, the optional hooks and the loading-dialog settings, and toSubscribe builds a helper
 * and subscribes. At subscribe time the dialog is shown and filled in, and then the before hook
 * runs. The dialog closes when all four sources have completed, unless the loadable asks to keep
 * it showing. Any error from any source closes the dialog and ends the merged stream.
 */
package com.raltedor.http.core.merge;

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

/**
 * 合并发起请求
 *
 */

public class Merge4Helper<A1, A2, A3, A4> {

    /**
     * The four sources, set only through the Builder; startWork subscribes only when all four are
     * non-null.
     */
    private Observable<A1> observable1;
    private Observable<A2> observable2;
    private Observable<A3> observable3;
    private Observable<A4> observable4;

    /**
     * Optional hook that runs once at subscription, after the dialog has been shown and filled in
     * and before any item arrives.
     */
    private Action0 before;

    /**
     * Optional per-source consumers, one for each type parameter; each is called on the main
     * thread for every item its own source emits.
     */
    private Action1<A1> result1;
    private Action1<A2> result2;
    private Action1<A3> result3;
    private Action1<A4> result4;

    /**
     * Optional loading dialog; every use in startWork is null-checked, so leaving it unset just
     * runs the requests with no UI.
     */
    private HttpLoadable loadable;
    private String dialogTitle;
    private String dialogContent;

    /**
     * Set anew by each startWork call; its onSuccess is empty, so merged items reach the caller
     * only through result1 to result4, while errors are passed to its onError.
     */
    private HttpCallback<Object> callback;

    private Merge4Helper(Builder<A1, A2, A3, A4> builder) {
        this.observable1 = builder.observable1;
        this.observable2 = builder.observable2;
        this.observable3 = builder.observable3;
        this.observable4 = builder.observable4;
        this.before = builder.before;
        this.result1 = builder.result1;
        this.result2 = builder.result2;
        this.result3 = builder.result3;
        this.result4 = builder.result4;
        this.loadable = builder.loadable;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
    }

    @SuppressWarnings("unchecked")
    private Subscription startWork() {
        // If any source is null, the block is skipped and the method logs and returns null, so
        // toSubscribe callers must handle a null Subscription.
        if (observable1 != null && observable2 != null && observable3 != null && observable4 != null) {
            // Falls back to a default loading message when no content, or an empty one, was given.
            if (TextUtils.isEmpty(dialogContent)) {
                dialogContent = "加载中，请稍候……";
            }
            callback = new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object o) {

                }
            };
            // A single raw Observer serves the merged stream of mixed types. Its onCompleted fires
            // only after all four sources complete, and its onError fires on the first error from
            // any source.
            Observer o = new Observer<Object>() {

                @Override
                public void onCompleted() {
                    // When the loadable reports isKeepShowing, the dialog stays up after success;
                    // the error path below dismisses it regardless.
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
                public void onNext(Object o) {
                    callback.onSuccess(o);
                }
            };
            // Each source subscribes on io and switches to the main thread before doOnNext, so
            // each result action runs on the UI thread. For example, if source 1 emits two items
            // and the others emit one each, result1 runs twice, results 2 to 4 run once each,
            // onNext runs five times and onCompleted runs once.
            return Observable.merge(
                    observable1.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Action1<A1>() {
                                @Override
                                public void call(A1 o) {
                                    if (result1 != null)
                                        result1.call(o);
                                }
                            }),
                    observable2.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Action1<A2>() {
                                @Override
                                public void call(A2 o) {
                                    if (result2 != null)
                                        result2.call(o);
                                }
                            }),
                    observable3.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Action1<A3>() {
                                @Override
                                public void call(A3 o) {
                                    if (result3 != null)
                                        result3.call(o);
                                }
                            }),
                    observable4.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Action1<A4>() {
                                @Override
                                public void call(A4 o) {
                                    if (result4 != null)
                                        result4.call(o);
                                }
                            })
            )
                    .subscribeOn(Schedulers.io())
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
                            if (before != null)
                                before.call();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(o);
        }
        Log.e("初始化observable错误", "observable == null");
        return null;
    }

    /**
     * Fluent builder; the observables are fixed at creation and all other settings are optional.
     */
    public static final class Builder<A1, A2, A3, A4> {

        private Observable<A1> observable1;
        private Observable<A2> observable2;
        private Observable<A3> observable3;
        private Observable<A4> observable4;

        private Action0 before;

        private Action1<A1> result1;
        private Action1<A2> result2;
        private Action1<A3> result3;
        private Action1<A4> result4;

        private HttpLoadable loadable;
        private String dialogTitle;
        private String dialogContent;

        private Builder(Observable<A1> observable1, Observable<A2> observable2, Observable<A3> observable3, Observable<A4> observable4) {
            this.observable1 = observable1;
            this.observable2 = observable2;
            this.observable3 = observable3;
            this.observable4 = observable4;
        }

        /**
         * Nothing is checked here; null observables are caught later in startWork.
         */
        public static <A1, A2, A3, A4> Builder<A1, A2, A3, A4> builder(
                Observable<A1> observable1, Observable<A2> observable2, Observable<A3> observable3, Observable<A4> observable4) {
            return new Builder<>(observable1, observable2, observable3, observable4);
        }

        public Builder<A1, A2, A3, A4> before(Action0 before) {
            this.before = before;
            return this;
        }

        public Builder<A1, A2, A3, A4> result1(Action1<A1> result1) {
            this.result1 = result1;
            return this;
        }

        public Builder<A1, A2, A3, A4> result2(Action1<A2> result2) {
            this.result2 = result2;
            return this;
        }

        public Builder<A1, A2, A3, A4> result3(Action1<A3> result3) {
            this.result3 = result3;
            return this;
        }

        public Builder<A1, A2, A3, A4> result4(Action1<A4> result4) {
            this.result4 = result4;
            return this;
        }

        public Builder<A1, A2, A3, A4> loadable(HttpLoadable loadable) {
            this.loadable = loadable;
            return this;
        }

        public Builder<A1, A2, A3, A4> dialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder<A1, A2, A3, A4> dialogContent(String dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        /**
         * Builds a new helper from the current builder state each time, so repeated toSubscribe
         * calls start separate subscriptions.
         */
        private Merge4Helper<A1, A2, A3, A4> request() {
            return new Merge4Helper<>(this);
        }

        /**
         * Returns the live Subscription, or null when any of the four observables is null.
         */
        public Subscription toSubscribe() {
            return request().startWork();
        }
    }
}
