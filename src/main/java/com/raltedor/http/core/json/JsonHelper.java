/*
 * Sends a JSON string as an OkHttp request body through a caller-supplied JsonCall and delivers
 * each parsed result on the Android main thread. Builder collects the body text, media type,
 * optional dialog, hooks and callback, and toSubscribe builds a JsonHelper and runs startUpload on
 * it. startUpload checks the configuration, builds the body and gets the Observable from
 * JsonCall.uploadFile. It then subscribes an observer that closes the dialog and forwards results
 * and errors to HttpCallback. A failed check logs the problem and returns null instead of a
 * Subscription.
 */
package com.raltedor.http.core.json;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.dialog.FileLoadable;
import com.raltedor.http.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds one request's settings copied from Builder. startUpload may overwrite requestType,
 * dialogContent and observable, and toSubscribe creates a fresh instance for each call.
 */
public class JsonHelper<T> {
    /**
     * Overwritten in startUpload with the Observable returned by requestService.uploadFile; that
     * is the stream actually subscribed.
     */
    private Observable<T> observable;
    private Action0 before;
    private Action1<T> filter;
    private FileLoadable loadable;
    private String dialogTitle , dialogContent;
    private String requestType , jsonParams;
    private JsonCall<T> requestService;
    private HttpCallback<T> callback;

    private JsonHelper(Builder<T> builder) {
        this.observable = builder.observable;
        this.before = builder.before;
        this.filter = builder.filter;
        this.loadable = builder.loadable;
        this.dialogTitle = builder.dialogTitle;
        this.dialogContent = builder.dialogContent;
        this.requestType = builder.requestType;
        this.jsonParams = builder.jsonParams;
        this.requestService = builder.requestService;
        this.callback = builder.callback;
    }

    /**
     * Returns null, logging which piece is missing, when callback, jsonParams, requestService or
     * the Observable from uploadFile is absent. Callers must null-check the result before
     * unsubscribing.
     */
    private Subscription startUpload(){
        if (callback == null){
            Log.e("初始化callback错误","请实现：callback(new HttpCallback())方法");
            return null;
        }
        if (TextUtils.isEmpty(jsonParams)){
            Log.e("jsonParams为空","jsonParams为请求参数，不能为空！");
            return null;
        }
        // A null or empty value falls back to the JSON UTF-8 type and a default loading message,
        // so passing null to requestType or dialogContent on the builder still gives a usable body
        // and dialog text.
        if (TextUtils.isEmpty(requestType)){ requestType = "application/json; charset=utf-8";}
        if (TextUtils.isEmpty(dialogContent)){ dialogContent = "加载中，请稍候……";}

        // Closes the dialog on completion or error but not per item. Each item reaches
        // callback.onSuccess only after filter has run on it.
        Observer<T> o = new Observer<T>() {
            @Override
            public void onCompleted() {
                if (loadable != null){ loadable.dismissDialogLoading(); }
            }

            @Override
            public void onError(Throwable e) {
                if (loadable != null){ loadable.dismissDialogLoading(); }
                callback.onError(e);
            }

            @Override
            public void onNext(T t) {
                callback.onSuccess(t);
            }
        };

        // jsonParams is sent as given, and requestType becomes the body's media type.
        RequestBody body = RequestBody.create(MediaType.parse(requestType), jsonParams);
        if (requestService == null){
            Log.e("初始化requestService错误","请实现：requestService(new UploadFileCall())方法");
            return null;
        }
        observable = requestService.uploadFile(body);
        if (observable == null){
            Log.e("初始化observable错误","请检查实现：requestService(new UploadFileCall())方法");
            return null;
        }
        // subscribeOn(io) is nearest the source, so the request runs on an IO thread. The later
        // subscribeOn(mainThread) only decides where the doOnSubscribe block runs, which keeps the
        // dialog calls on the UI thread. observeOn(mainThread) moves filter and the observer onto
        // the UI thread.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dialog is shown before its title and content are set, and before
                        // runs last, all ahead of the request itself.
                        if (loadable != null){ loadable.showProgressDialog(); }
                        if (loadable != null){ loadable.setDialogTitle(dialogTitle); }
                        if (loadable != null){ loadable.setDialogContent(dialogContent); }
                        if (before != null) before.call();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        // An exception thrown by filter is routed by doOnNext to onError, so the
                        // dialog closes and callback.onError receives it instead of onSuccess.
                        if (filter != null) {filter.call(t);}
                    }
                })
                .subscribe(o);
    }

    /**
     * startUpload gets past its checks only if jsonParams, requestService and callback are set and
     * uploadFile returns a non-null Observable.
     */
    public static final class Builder<T> {
        private Observable<T> observable;
        private Action0 before;
        private Action1<T> filter;
        private FileLoadable loadable;
        private String dialogTitle , dialogContent;
        private String requestType = "application/json; charset=utf-8", jsonParams;
        private JsonCall<T> requestService;
        private HttpCallback<T> callback;
        private Builder(Observable<T> observable) {this.observable = observable; }

        public static <T> Builder<T> jsonRequst(Observable<T> observable){return new Builder<>(observable);}
        public Builder<T> before(Action0 before){ this.before = before; return this; }
        public Builder<T> filter(Action1<T> filter){ this.filter = filter; return this; }
        public Builder<T> loadable(FileLoadable loadable){this.loadable = loadable;return this;}
        public Builder<T> dialogTitle(String dialogTitle){this.dialogTitle = dialogTitle;return this;}
        public Builder<T> dialogContent(String dialogContent){this.dialogContent = dialogContent;return this;}
        public Builder<T> requestType(String requestType){this.requestType = requestType;return this;}
        public Builder<T> jsonParams(String jsonParams){this.jsonParams = jsonParams;return this;}
        public Builder<T> requestService(JsonCall<T> requestService){this.requestService = requestService;return this;}
        public Builder<T> callback(HttpCallback<T> callback){this.callback = callback;return this;}

        /**
         * Each call builds a new JsonHelper and starts a new request, so calling it twice sends
         * the body twice.
         */
        public Subscription toSubscribe(){ return new JsonHelper<>(this).startUpload(); }
    }

}
