package com.raltedor.http.stream.listener;

/**
 * 上传、下载进度回调。total is -1 when the length is unknown; done is true once all bytes have
 * passed.
 */
public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
