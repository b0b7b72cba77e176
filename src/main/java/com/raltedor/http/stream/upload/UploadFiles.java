/*
 * Uploads several files in one request through RxJava with an optional progress dialog. The
 * Builder turns each file passed to files into a RequestBody stored in a map whose key carries the
 * field name and the file name. toSubscribe builds an UploadFiles that shares that map and calls
 * startUpload. That method checks the callback and the map, gets the Observable from
 * UploadFilesCall with the map, and subscribes so the request runs on an IO thread while dialog
 * set-up, filter and callback run on the main thread.
 */
package com.raltedor.http.stream.upload;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.dialog.FileLoadable;
import com.raltedor.http.schedulers.AndroidSchedulers;
import com.raltedor.http.stream.listener.ProgressListener;
import com.raltedor.http.utils.RetrofitUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 多文件上传（Map<String, RequestBody>）
 */

public class UploadFiles<T, S> {

    private Observable<T> observable;
    private Class<S> clazz;//请求接口类
    private ProgressListener progressListener;
    private Action0 before;
    private Action1<T> filter;
    private FileLoadable loadable;
    private String dialogTitle;
    private String dialogContent;
    private UploadFilesCall<T, S> requestService;
    private HttpCallback<T> callback;
    /**
     * The builder's own map, assigned without copying; its keys are built in Builder.files.
     */
    private Map<String, RequestBody> requestBodyMap;


    private UploadFiles(Builder<T, S> builder) {
        observable = builder.observable;
        clazz = builder.clazz;
        progressListener = builder.progressListener;
        before = builder.before;
        filter = builder.filter;
        loadable = builder.loadable;
        dialogTitle = builder.dialogTitle;
        dialogContent = builder.dialogContent;
        requestService = builder.requestService;
        callback = builder.callback;
        requestBodyMap = builder.requestBodyMap;
    }

    private Subscription startUpload() {
        if (callback == null) {
            Log.e("初始化callback错误", "请实现：callback(new HttpCallback())方法");
            return null;
        }

        // An empty map ends here with null and no log entry, e.g. when every files call got a null
        // or missing file.
        if (requestBodyMap == null || requestBodyMap.size() == 0)
            return null;


        if (TextUtils.isEmpty(dialogTitle))
            dialogTitle = "文件上传";
        if (TextUtils.isEmpty(dialogContent))
            dialogContent = "文件上传中，请稍候……";


        Observer<T> observer = new Observer<T>() {
            @Override
            public void onCompleted() {
                if (loadable != null) loadable.dismissDialogLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (loadable != null) loadable.dismissDialogLoading();
                callback.onError(e);
            }

            @Override
            public void onNext(T variable) {
                callback.onSuccess(variable);
            }
        };


        S service = RetrofitUtils.getInstance().createReqeustService(clazz, new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {

                if (progressListener != null) progressListener.onProgress(progress, total, done);
                if (loadable != null && total > 0 && progress > 0) {
                    // Sizes are shown in KiB via long division; 3145728 of 6291456 bytes shows
                    // 3072 of 6144.
                    int process = new BigDecimal(progress / 1024).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    loadable.setDialogMaxProgress((int) (total / 1024));
                    loadable.setDialogProgress(process);
                }

            }
        });


        // The service is created before this check; a missing UploadFilesCall logs and returns
        // null.
        if (requestService == null) {
            Log.e("初始化requestService错误", "请实现：requestService(new UploadFilesCall())方法");
            return null;
        }
        // This replaces the Observable given to uploadFiles, so only the one from UploadFilesCall
        // is subscribed.
        observable = requestService.uploadFiles(service, requestBodyMap);
        if (observable == null) {
            Log.e("初始化observable错误", "请检查实现：requestService(new UploadFilesCall())方法");
            return null;
        }


        // IO thread for the request, main thread for the doOnSubscribe set-up and for results, by
        // the same subscribeOn and observeOn order as the single-file upload.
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
                .doOnNext(new Action1<T>() {//调用onNext（）之前
                    @Override
                    public void call(T variable) {
                        // Sees each result on the main thread before callback.onSuccess.
                        if (filter != null) filter.call(variable);
                    }
                })
                .subscribe(observer);
    }

    @SuppressWarnings("ALL")
    public static final class Builder<T, S> {
        private Observable<T> observable;
        private Class<S> clazz;//请求接口类
        private ProgressListener progressListener;
        private Action0 before;
        private Action1<T> filter;
        private FileLoadable loadable;
        private String dialogTitle;
        private String dialogContent;

        /**
         * Read only inside files, so it must be set before the files it should name; the first
         * files call made with none set fixes it at files.
         */
        private String fileParams;
        private UploadFilesCall<T, S> requestService;
        private HttpCallback<T> callback;

        private Map<String, RequestBody> requestBodyMap;

        private Builder(Class<S> clazz, Observable<T> observable) {
            this.clazz = clazz;
            this.observable = observable;
            // Each builder gets its own map, so files calls accumulate until toSubscribe.
            this.requestBodyMap = new HashMap<>();
        }

        public static <T, S> Builder<T, S> uploadFiles(Class<S> clazz, Observable<T> observable) {
            return new Builder(clazz, observable);
        }

        public Builder<T, S> files(File file) {
            // Null or missing files are skipped silently and add nothing to the map.
            if (file == null || !file.exists())
                return this;
            // Every file gets the same fixed media type string, regardless of fileParams or file
            // extension.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multiple/form-data"), file);
            if (TextUtils.isEmpty(fileParams))
                fileParams = "files";
            // The key embeds quotes so that a part header wrapping it as name="key" also carries
            // the file name: field files and a.png give name="files"; filename="a.png". Two files
            // with the same name and field share a key, so the later one replaces the earlier.
            requestBodyMap.put(fileParams + "\"; filename=\"" + file.getName(), requestBody);
            return this;
        }

        public Builder<T, S> progressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder<T, S> before(Action0 before) {
            this.before = before;
            return this;
        }

        public Builder<T, S> filter(Action1<T> filter) {
            this.filter = filter;
            return this;
        }

        public Builder<T, S> loadable(FileLoadable loadable) {
            this.loadable = loadable;
            return this;
        }

        public Builder<T, S> dialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder<T, S> dialogContent(String dialogContent) {
            this.dialogContent = dialogContent;
            return this;
        }

        public Builder<T, S> requestService(UploadFilesCall<T, S> requestService) {
            this.requestService = requestService;
            return this;
        }

        public Builder<T, S> callback(HttpCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T, S> fileParams(String fileParams) {
            this.fileParams = fileParams;
            return this;
        }

        /**
         * Builds a new UploadFiles on each call and returns null when the callback, map,
         * UploadFilesCall or its Observable is missing.
         */
        public Subscription toSubscribe() {
            UploadFiles uploadFiles = new UploadFiles(this);
            return uploadFiles.startUpload();
        }

    }
}
