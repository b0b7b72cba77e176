/*
 * Uploads one file as a multipart form part through RxJava with an optional progress dialog. The
 * Builder gathers the Retrofit interface class, file path, part name, media type and an
 * UploadFileCall; toSubscribe builds an UploadFile and calls startUpload. That method checks the
 * callback, path and file, fills defaults, wraps the file into a MultipartBody.Part and gets the
 * Observable from UploadFileCall. It then subscribes so the request runs on an IO thread while
 * dialog set-up, filter and callback run on the main thread. Each failed check logs and returns
 * null instead of a Subscription.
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 单文件上传（MultipartBody.Part）
 */

public class UploadFile<T, S> {

    /**
     * Starts as the Observable given to upload, but startUpload overwrites it with the one from
     * requestService, which is the one subscribed.
     */
    private Observable<T> observable;
    private Class<S> clazz;//请求接口类
    private ProgressListener progressListener;
    private Action0 before;
    private Action1<T> filter;
    private FileLoadable loadable;
    private String dialogTitle;
    private String dialogContent;

    /**
     * Media type of the part; the builder starts it at image/png.
     */
    private String fileType;
    private String filePath;
    /**
     * Form field name of the part; the builder starts it at file.
     */
    private String fileParams;
    private UploadFileCall<T, S> requestService;
    private HttpCallback<T> callback;


    private UploadFile(Builder<T, S> builder) {
        observable = builder.observable;
        clazz = builder.clazz;
        progressListener = builder.progressListener;
        before = builder.before;
        filter = builder.filter;
        loadable = builder.loadable;
        dialogTitle = builder.dialogTitle;
        dialogContent = builder.dialogContent;

        fileType = builder.fileType;
        filePath = builder.filePath;
        fileParams = builder.fileParams;
        requestService = builder.requestService;
        callback = builder.callback;
    }

    private Subscription startUpload() {
        // Checks run in the order callback, path, existence, each returning null with a log entry;
        // nothing is requested and no dialog is shown.
        if (callback == null) {
            Log.e("初始化callback错误", "请实现：callback(new HttpCallback())方法");
            return null;
        }

        if (TextUtils.isEmpty(filePath)) {
            Log.e("filePath为空", "filePath为文件详细路径，不能为空！");
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Log.e("!file.exists()", "filePath为文件详细路径，末尾包含文件名：" + filePath);
            return null;
        }


        // These fallbacks apply only when the caller set a null or empty value, since the builder
        // otherwise supplies image/png and file.
        if (TextUtils.isEmpty(fileType))
            fileType = "multipart/form-data";
        if (TextUtils.isEmpty(fileParams))
            fileParams = "file";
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
                // callback is known to be non-null here because startUpload returned early
                // otherwise.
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
                    // Sizes are shown in KiB with long division, so the rounding step already sees
                    // whole numbers; 524288 of 2097152 bytes shows 512 of 2048.
                    int process = new BigDecimal(progress / 1024).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    loadable.setDialogMaxProgress((int) (total / 1024));
                    loadable.setDialogProgress(process);
                }

            }
        });


        RequestBody requestBody = RequestBody.create(MediaType.parse(fileType), file);
        // The part takes its field name from fileParams and its file name from the path, e.g. file
        // and a.png for /sdcard/a.png, with the body typed by fileType.
        MultipartBody.Part body = MultipartBody.Part.createFormData(fileParams, file.getName(), requestBody);

        // The service and body are already built; without an UploadFileCall they are dropped and
        // null is returned.
        if (requestService == null) {
            Log.e("初始化requestService错误", "请实现：requestService(new UploadFileCall())方法");
            return null;
        }
        observable = requestService.uploadFile(service, body);
        if (observable == null) {
            Log.e("初始化observable错误", "请检查实现：requestService(new UploadFileCall())方法");
            return null;
        }


        // The first subscribeOn moves the upload to an IO thread; the later subscribeOn to the
        // main thread runs the doOnSubscribe dialog set-up and before there, and observeOn returns
        // results to the main thread.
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
        private String fileType;
        private String filePath;
        private String fileParams;
        private UploadFileCall<T, S> requestService;
        private HttpCallback<T> callback;

        private Builder(Class<S> clazz, Observable<T> observable) {
            // Defaults that startUpload keeps unless the caller overrides them.
            this.fileType = "image/png";
            this.fileParams = "file";

            this.clazz = clazz;
            this.observable = observable;
        }

        public static <T, S> Builder<T, S> upload(Class<S> clazz, Observable<T> observable) {
            return new Builder(clazz, observable);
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


        /**
         * Passing null or empty here makes startUpload use multipart/form-data instead of
         * image/png.
         */
        public Builder<T, S> fileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public Builder<T, S> filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder<T, S> fileParams(String fileParams) {
            this.fileParams = fileParams;
            return this;
        }

        public Builder<T, S> requestService(UploadFileCall<T, S> requestService) {
            this.requestService = requestService;
            return this;
        }

        public Builder<T, S> callback(HttpCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call builds a new UploadFile from the current builder values and may start a new
         * upload; returns null when any check fails.
         */
        public Subscription toSubscribe() {
            UploadFile uploadFile = new UploadFile(this);
            return uploadFile.startUpload();
        }

    }
}
