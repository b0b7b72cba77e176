package com.raltedor.http.stream.upload;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Makes the upload request from the progress-reporting service and the map of file parts, e.g.
 * (service, map) -> service.uploads(map) with a @PartMap parameter.
 *
 * @param <T> 返回值
 * @param <S> 请求接口类
 */
public interface UploadFilesCall<T, S> {
    Observable<T> uploadFiles(S service, Map<String, RequestBody> params);
}
