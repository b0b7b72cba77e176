/*
 * Runs one file download through RxJava with an optional progress dialog. The Builder collects the
 * Retrofit interface class, a DownLoadCall that turns the created service into an Observable,
 * callbacks and dialog text; toSubscribe builds a DownloadFile and calls startDownload. That
 * method creates the service with a progress listener that feeds both the caller's listener and
 * the dialog. It then subscribes so the request runs on an IO thread while dialog set-up, filter
 * and callback run on the main thread.
 */
package com.raltedor.http.stream.download;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.dialog.FileLoadable;
import com.raltedor.http.schedulers.AndroidSchedulers;
import com.raltedor.http.stream.listener.ProgressListener;
import com.raltedor.http.utils.RetrofitUtils;

import java.math.BigDecimal;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadFile<T> {

    private Class<T> clazz;//请求接口类
    private ProgressListener progressListener;
    /**
     * Supplies the Observable from the created service; when it is null, startDownload logs and
     * returns null without requesting.
     */
    private DownLoadCall<T> responseService;
    private Action0 before;
    private Action1<Response<ResponseBody>> filter;
    /**
     * Optional; when null, no dialog is shown or updated.
     */
    private FileLoadable loadable;
    private String dialogTitle;
    private String dialogContent;
    /**
     * Called in onNext and onError without a null check, so it must be set before toSubscribe.
     */
    private HttpCallback<Response<ResponseBody>> callback;


    private DownloadFile(Builder<T> builder) {
        clazz = builder.clazz;
        progressListener = builder.progressListener;
        responseService = builder.responseService;
        before = builder.before;
        filter = builder.filter;
        loadable = builder.loadable;
        dialogTitle = builder.dialogTitle;
        dialogContent = builder.dialogContent;
        callback = builder.callback;
    }

    private Subscription startDownload() {
        // A null or empty title or content falls back to the fixed defaults before the dialog uses
        // them.
        if (TextUtils.isEmpty(dialogTitle))
            dialogTitle = "文件下载";
        if (TextUtils.isEmpty(dialogContent))
            dialogContent = "文件下载中，请稍候……";


        Observer<Response<ResponseBody>> observer = new Observer<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
                // The dialog is closed on both completion and error, but only errors reach
                // callback; completion has no callback.
                if (loadable != null) loadable.dismissDialogLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (loadable != null) loadable.dismissDialogLoading();
                callback.onError(e);
            }

            @Override
            public void onNext(Response<ResponseBody> variable) {
                callback.onSuccess(variable);
            }
        };


        T service = RetrofitUtils.getInstance().createResponseService(clazz, new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {

                if (progressListener != null) progressListener.onProgress(progress, total, done);
                if (loadable != null && total > 0 && progress > 0) {
                    // Both values are shown in KiB using long division, so the fraction is already
                    // dropped before BigDecimal rounds; for example 1536000 of 3072000 bytes sets
                    // max 3000 and progress 1500. A zero or unknown total skips the dialog update.
                    int process = new BigDecimal(progress / 1024).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    loadable.setDialogMaxProgress((int) (total / 1024));
                    loadable.setDialogProgress(process);
                }
            }
        });

        // The service is already built at this point; without a DownLoadCall nothing subscribes
        // and null is returned.
        if (responseService == null) {
            Log.e("初始化responseService错误", "请实现：requestService(new DownLoadCall())方法");
            return null;
        }
        Observable<Response<ResponseBody>> observable = responseService.downloadFile(service);
        if (observable == null) {
            Log.e("初始化observable错误", "请检查实现：responseService(new DownLoadCall())方法");
            return null;
        }

        // The first subscribeOn moves the request to an IO thread; the later subscribeOn to the
        // main thread makes the doOnSubscribe set-up run there, and observeOn delivers results on
        // the main thread.
        return observable
                .subscribeOn(Schedulers.io())//网络请求线程
                .observeOn(AndroidSchedulers.mainThread())//回调主线程
                .doOnSubscribe(new Action0() {//调用subscribe（）的时候
                    @Override
                    public void call() {
                        if (loadable != null) loadable.showProgressDialog();
                        if (loadable != null) loadable.setDialogTitle(dialogTitle);
                        if (loadable != null) loadable.setDialogContent(dialogContent);
                        if (before != null) before.call();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//主线程准备
                .doOnNext(new Action1<Response<ResponseBody>>() {//调用onNext（）之前
                    @Override
                    public void call(Response<ResponseBody> variable) {
                        // Runs on the main thread before callback.onSuccess, so it sees each
                        // response first; an exception thrown here goes to onError instead.
                        if (filter != null) filter.call(variable);
                    }
                })
                .subscribe(observer);
    }

    @SuppressWarnings("ALL")
    public static final class Builder<T> {
        private Class<T> clazz;//请求接口类
        private ProgressListener progressListener;
        private DownLoadCall<T> responseService;
        private Action0 before;
        private Action1<Response<ResponseBody>> filter;
        private FileLoadable loadable;
        private String dialogTitle;
        private String dialogContent;
        private HttpCallback<Response<ResponseBody>> callback;


        private Builder(Class<T> clazz) {
            this.clazz = clazz;
        }


        public static <T> Builder<T> download(Class<T> clazz) {
            return new Builder(clazz);
        }

        public Builder<T> progressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder<T> responseService(DownLoadCall<T> responseService) {
            this.responseService = responseService;
            return this;
        }

        public Builder<T> before(Action0 before) {
            this.before = before;
            return this;
        }

        public Builder<T> filter(Action1<Response<ResponseBody>> filter) {
            this.filter = filter;
            return this;
        }

        public Builder<T> loadable(FileLoadable loadable) {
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

        public Builder<T> callback(HttpCallback<Response<ResponseBody>> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call builds a new DownloadFile from the current builder values and starts a new
         * request; returns null when the DownLoadCall or its Observable is missing.
         */
        public Subscription toSubscribe() {
            DownloadFile downloadFile = new DownloadFile(this);
            return downloadFile.startDownload();
        }

    }
}
