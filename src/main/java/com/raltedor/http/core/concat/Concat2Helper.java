/*
 * Runs two RxJava requests one after another behind a shared loading dialog. Observable.concat
 * subscribes to the second source only after the first completes, so an error in the first ends
 * the chain before the second starts. Each source's values go to its own result hook on the main
 * thread, while the merged stream's values reach only an internally created callback whose
 * onSuccess does nothing. The dialog is shown and the before hook runs once, on the main thread,
 * when the combined stream is subscribed. The dialog closes after both sources complete unless the
 * loadable keeps showing, and always on error.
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

public class Concat2Helper<A1, A2> {

    private Observable<A1> observable1;
    private Observable<A2> observable2;
    private Action0 before;
    private Action1<A1> result1;
    private Action1<A2> result2;
    private HttpLoadable loadable;
    private String dialogTitle;
    private String dialogContent;
    /**
     * Replaced by a new instance on every startWork. Its onSuccess ignores values, so only its
     * inherited onError, which logs through ExceptionHandle, has any effect.
     */
    private HttpCallback<Object> callback;

    private Concat2Helper(Builder<A1, A2> builder) {
        this.observable1 = builder.observable1;
        this.observable2 = builder.observable2;
        this.before = builder.before;
        this.result1 = builder.result1;
        this.result2 = builder.result2;
        this.loadable = builder.loadable;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
    }

    /**
     * Returns null after logging if either source is null. Otherwise it returns the Subscription
     * for the whole chain, and unsubscribing it also cancels whichever source is currently
     * running.
     */
    private Subscription startWork() {
        if (observable1 != null && observable2 != null) {
            if (TextUtils.isEmpty(dialogContent)) {
                dialogContent = "加载中，请稍候……";
            }
            callback = new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                }
            };
            // Receives values of both types as Object, so onNext forwards A1 and A2 values alike
            // to the no-op onSuccess.
            Observer<Object> observer = new Observer<Object>() {
                @Override
                public void onCompleted() {
                    // Reached only once both sources have completed, so the dialog stays up across
                    // the gap between the two requests.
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
                public void onNext(Object object) {
                    callback.onSuccess(object);
                }
            };
            // In each inner chain, the subscribeOn(io) nearest the source decides where that
            // request is subscribed. observeOn then moves its values to the main thread before the
            // result hook runs, so result1 fires for every A1 value before observable2 is
            // subscribed.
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
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The trailing subscribeOn(main) makes this setup and the before hook
                            // run on the main thread, once for the combined stream rather than
                            // once per source.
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
     * Both sources are fixed at creation, while the hooks, loadable and dialog text are optional.
     * No callback can be supplied here, because startWork installs its own.
     */
    public static final class Builder<A1, A2> {

        private Observable<A1> observable1;
        private Observable<A2> observable2;
        private Action0 before;
        private Action1<A1> result1;
        private Action1<A2> result2;
        private HttpLoadable loadable;
        private String dialogTitle;
        private String dialogContent;

        private Builder(Observable<A1> observable1, Observable<A2> observable2) {
            this.observable1 = observable1;
            this.observable2 = observable2;
        }

        public static <A1, A2> Builder<A1, A2> builder(Observable<A1> observable1, Observable<A2> observable2) {
            return new Builder<>(observable1, observable2);
        }

        public Builder<A1, A2> before(Action0 before) {
            this.before = before;
            return this;
        }

        public Builder<A1, A2> result1(Action1<A1> result1) {
            this.result1 = result1;
            return this;
        }

        public Builder<A1, A2> result2(Action1<A2> result2) {
            this.result2 = result2;
            return this;
        }

        public Builder<A1, A2> loadable(HttpLoadable loadable) {
            this.loadable = loadable;
            return this;
        }

        public Builder<A1, A2> dialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder<A1, A2> dialogContent(String dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        private Concat2Helper<A1, A2> request() {
            return new Concat2Helper<>(this);
        }

        /**
         * Builds a fresh Concat2Helper and subscribes each time it is called.
         */
        public Subscription toSubscribe() {
            return request().startWork();
        }
    }
}
