package com.raltedor.http.stream.download;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

/**
 * Makes the download request from the progress-reporting service, e.g.
 * api -> api.downloadAPK(url).
 *
 * @param <T> 请求接口类
 */
public interface DownLoadCall<T> {
    Observable<Response<ResponseBody>> downloadFile(T service);
}
