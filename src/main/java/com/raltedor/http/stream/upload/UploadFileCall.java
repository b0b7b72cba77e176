package com.raltedor.http.stream.upload;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Makes the upload request from the progress-reporting service and the file part, e.g.
 * (service, part) -> service.upload(part).
 *
 * @param <T> 返回值
 * @param <S> 请求接口类
 */
public interface UploadFileCall<T, S> {
    Observable<T> uploadFile(S service, MultipartBody.Part body);
}
