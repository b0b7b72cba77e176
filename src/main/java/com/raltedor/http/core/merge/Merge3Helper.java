/*
 * Runs three independent Observables at once on IO threads and routes each one's items to its own
 * Action1 on the Android main thread, with one optional loading dialog covering all three. Builder
 * fixes the three streams and optionally takes three result actions, a before hook and dialog
 * settings. toSubscribe builds a Merge3Helper and calls startWork. startWork wraps each stream so
 * its result action runs on the UI thread, merges the three and subscribes one observer whose only
 * job is to close the dialog and pass errors to an internal callback. startWork returns null if
 * any stream is null.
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
 * Each stream's items go only to the result action with the same index; the merged observer sees
 * them as plain Object values.
 */
public class Merge3Helper<A1,A2,A3> {
    private Observable<A1> observable1;
    private Observable<A2> observable2;
    private Observable<A3> observable3;
    private Action0 before;
    private Action1<A1> result1;
    private Action1<A2> result2;
    private Action1<A3> result3;
    private HttpLoadable loadable;
    private String dialogTitle , dialogContent;
    /**
     * Assigned in startWork to a callback with an empty onSuccess, so results are read only
     * through result1, result2 and result3.
     */
    private HttpCallback<Object> callback;

    private Merge3Helper(Builder<A1,A2,A3> builder) {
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
     * A single null stream aborts the whole call with a log and a null return, so none of the
     * three requests is sent.
     */
    private Subscription startWork(){
        if (observable1 != null && observable2 != null && observable3 != null){
            // Only the content gets a default loading message; a null dialogTitle is passed to
            // setDialogTitle as it is.
            if (TextUtils.isEmpty(dialogContent)){ dialogContent = "加载中，请稍候……";}
            callback = new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object t) {
                }
            };

            Observer<Object> o = new Observer<Object>() {
                @Override
                public void onCompleted() {
                    // Runs once, after all three streams have completed. If isKeepShowing is true
                    // the dialog is left open for the caller to close.
                    if (loadable != null && !loadable.isKeepShowing()){ loadable.dismissDialogLoading(); }
                }

                @Override
                public void onError(Throwable e) {
                    if (loadable != null){ loadable.dismissDialogLoading(); }
                    // The anonymous callback overrides only onSuccess, so the handling of this
                    // error comes from HttpCallback's own onError.
                    callback.onError(e);
                }

                @Override
                public void onNext(Object t) {
                    callback.onSuccess(t);
                }
            };

            // Each wrapped stream subscribes its source on its own IO worker, so the three
            // requests overlap instead of running in sequence. observeOn(mainThread) runs result1
            // on the UI thread. The later subscribeOn(mainThread) has no effect on the source
            // thread.
            Observable<A1> work1 = observable1.subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribeOn(AndroidSchedulers.mainThread())
                                              .doOnNext(new Action1<A1>() {
                                                  @Override
                                                  public void call(A1 a) {
                                                      if (result1 != null){ result1.call(a); }
                                                  }
                                              });
            Observable<A2> work2 = observable2.subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribeOn(AndroidSchedulers.mainThread())
                                              .doOnNext(new Action1<A2>() {
                                                    @Override
                                                    public void call(A2 a) {
                                                        if (result2 != null){ result2.call(a); }
                                                    }
                                                });
            // Same wrapping as the first two streams, with result3 receiving observable3's items
            // on the main thread.
            Observable<A3> work3 = observable3.subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribeOn(AndroidSchedulers.mainThread())
                                              .doOnNext(new Action1<A3>() {
                                                    @Override
                                                    public void call(A3 a) {
                                                        if (result3 != null){ result3.call(a); }
                                                    }
                                              });

            // Items are delivered in completion order: if observable3 answers first, then
            // observable1, then observable2, the result actions run as result3, result1, result2.
            // If observable3 fails after observable1 has emitted, result1 has already run, the
            // dialog closes, and any stream still running is unsubscribed.
            return Observable.merge(work1,work2,work3)
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .doOnSubscribe(new Action0() {
                                 @Override
                                 public void call() {
                                     // Executed on the main thread because of the following
                                     // subscribeOn(mainThread). The dialog is shown and labelled,
                                     // then before runs, before any of the three requests starts.
                                     if (loadable != null){ loadable.showDialogLoading(); }
                                     if (loadable != null){ loadable.setDialogTitle(dialogTitle); }
                                     if (loadable != null){ loadable.setDialogContent(dialogContent); }
                                     if (before != null){ before.call(); }
                                 }
                             })
                             .subscribeOn(AndroidSchedulers.mainThread())
                             .subscribe(o);
        }else {
            Log.e("初始化observable错误","observable == null");
            return null;
        }
    }

    public static final class Builder<A1,A2,A3> {
        private Observable<A1> observable1;
        private Observable<A2> observable2;
        private Observable<A3> observable3;
        private Action0 before;
        private Action1<A1> result1;
        private Action1<A2> result2;
        private Action1<A3> result3;
        private HttpLoadable loadable;
        private String dialogTitle , dialogContent;

        private Builder(Observable<A1> observable1 , Observable<A2> observable2 , Observable<A3> observable3) {
            this.observable1 = observable1;
            this.observable2 = observable2;
            this.observable3 = observable3;
        }

        /**
         * The three streams are required here. All other settings are optional and may be set in
         * any order before toSubscribe.
         */
        public static <A1,A2,A3> Builder<A1,A2,A3> builder(Observable<A1> observable1 , Observable<A2> observable2 , Observable<A3> observable3){
            return new Builder<>(observable1, observable2, observable3);
        }
        public Builder<A1,A2,A3> before(Action0 before){ this.before = before; return this; }
        public Builder<A1,A2,A3> result1(Action1<A1> result1){ this.result1 = result1; return this; }
        public Builder<A1,A2,A3> result2(Action1<A2> result2){ this.result2 = result2; return this; }
        public Builder<A1,A2,A3> result3(Action1<A3> result3){ this.result3 = result3; return this; }
        public Builder<A1,A2,A3> loadable(HttpLoadable loadable){this.loadable = loadable;return this;}
        public Builder<A1,A2,A3> dialogTitle(String dialogTitle){this.dialogTitle = dialogTitle;return this;}
        public Builder<A1,A2,A3> dialogContent(String dialogContent){this.dialogContent = dialogContent;return this;}
        private Merge3Helper<A1,A2,A3> request(){ return new Merge3Helper<>(this); }

        /**
         * Every call builds a new helper and subscribes all three streams again, so each call
         * repeats the three requests.
         */
        public Subscription toSubscribe(){ return request().startWork(); }
    }
}
