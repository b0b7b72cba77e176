/*
 * Creates Retrofit services that all share one cached Retrofit and OkHttpClient pair, keyed by the
 * normalized base URL. retrofit() rebuilds the pair whenever HttpManager.BaseUrl() changes, and
 * client() goes through it so the client always matches the current URL. The download and upload
 * variants derive a new client from the cached one and add a network interceptor that wraps each
 * response or request body in a byte-counting body. Each progress report is reposted to the main
 * Looper by onMainThread. Both retrofit() and client() are synchronized on the instance, so a
 * rebuild and a read can't interleave.
 */
package com.raltedor.http.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.raltedor.http.HttpManager;
import com.raltedor.http.https.HttpsUtils;
import com.raltedor.http.stream.listener.ProgressListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Creates Retrofit services against HttpManager.BaseUrl(), with fastjson bodies and RxJava
 * Observables. The client follows the HttpManager settings (logger, SSL, host name verifier).
 */
public class RetrofitUtils {
    /**
     * Tag used by the logging interceptor that buildClient adds when HttpManager.isShowLogger() is
     * true.
     */
    private static final String TAG = "RetrofitUtils";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile RetrofitUtils instance;

    /**
     * Built together with retrofit. Read it only through client(), which first lets retrofit()
     * rebuild both when the URL has changed.
     */
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * The base URL the cached client and retrofit were built for; a new HttpManager.BaseUrl()
     * rebuilds them.
     */
    private String baseUrl;

    private RetrofitUtils() {
    }

    public static RetrofitUtils getInstance() {
        if (instance == null) {
            synchronized (RetrofitUtils.class) {
                if (instance == null) {
                    instance = new RetrofitUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 普通请求
     */
    public <T> T createService(Class<T> clazz) {
        // A service is bound to the Retrofit current at this call. After the base URL changes,
        // earlier services keep the old URL and only new calls get the new one.
        return retrofit().create(clazz);
    }

    /**
     * 下载：the listener follows the bytes read from each response body, on the main thread.
     */
    public <T> T createResponseService(Class<T> clazz, ProgressListener progressListener) {
        // Wrapped once per service, so every body this service handles reports through the same
        // main-thread poster.
        final ProgressListener listener = onMainThread(progressListener);
        // newBuilder() keeps the cached client's timeouts, SSL settings and logger. As a network
        // interceptor, it runs for each network request, including follow-ups such as redirects,
        // and each of those bodies is wrapped.
        OkHttpClient client = client().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .build();
        // Copies the cached Retrofit, which keeps its base URL, converter and call adapter, and
        // only swaps in the progress client.
        return retrofit().newBuilder().client(client).build().create(clazz);
    }

    /**
     * 上传：the listener follows the bytes written from each request body, on the main thread.
     */
    public <T> T createReqeustService(Class<T> clazz, ProgressListener progressListener) {
        final ProgressListener listener = onMainThread(progressListener);
        OkHttpClient client = client().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Requests without a body, such as GET, pass through unchanged and report
                        // no progress.
                        if (request.body() == null) {
                            return chain.proceed(request);
                        }
                        // Keeps the method and headers and swaps only the body, so bytes are
                        // counted as OkHttp writes them to the network.
                        return chain.proceed(request.newBuilder()
                                .method(request.method(), new ProgressRequestBody(request.body(), listener))
                                .build());
                    }
                })
                .build();
        return retrofit().newBuilder().client(client).build().create(clazz);
    }

    /**
     * The bytes move on an io thread; the listeners update dialogs, so each report is posted to
     * the main Looper.
     */
    private ProgressListener onMainThread(final ProgressListener listener) {
        // A null listener stays null, and the body wrappers skip reporting when their listener is
        // null.
        if (listener == null) {
            return null;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        return new ProgressListener() {
            @Override
            public void onProgress(final long progress, final long total, final boolean done) {
                // Progress, total and done are final copies, so each posted Runnable delivers the
                // numbers of its own chunk even if later chunks arrive first.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(progress, total, done);
                    }
                });
            }
        };
    }

    private synchronized Retrofit retrofit() {
        String url = HttpManager.BaseUrl();
        // Without a base URL, no service can be built, so every create method fails here.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("请先设置：HttpManager.Opration.setBaseUrl(url)");
        }
        // Retrofit needs the base URL to end with "/"
        if (!url.endsWith("/")) {
            // For example, a base ending in "/api" becomes "/api/", and both forms then compare
            // equal to the cached baseUrl.
            url = url + "/";
        }
        // Rebuilds on the first call or after a URL change. SSL, host name and logger settings are
        // read only during a rebuild, so changing them alone does not affect the cached client.
        if (retrofit == null || !url.equals(baseUrl)) {
            okHttpClient = buildClient();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }

    private synchronized OkHttpClient client() {
        // Called only for its side effect of bringing okHttpClient up to date with the current
        // URL.
        retrofit();
        return okHttpClient;
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        HttpsUtils.SSLParams sslParams = HttpManager.sslSocketFactory();
        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        if (HttpManager.hostName() != null) {
            builder.hostnameVerifier(HttpManager.hostName());
        }
        if (HttpManager.isShowLogger()) {
            // As an application interceptor, it logs once per call, and ms spans the whole chain
            // until the response headers arrive, not the body download.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    long start = System.nanoTime();
                    Log.d(TAG, "--> " + request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                    Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
                    return response;
                }
            });
        }
        return builder.build();
    }

    /**
     * Reports each chunk read from the wrapped body; done comes with the end of the stream.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        /**
         * Cached so repeated source() calls share one buffered stream and one running total.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(source(body.source()));
            }
            return source;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At the end of the stream, read returns -1, so adding 0 keeps the total. For
                    // example, a 1000-byte body read as 400 then 600 reports (400,1000,false),
                    // (1000,1000,false) and finally (1000,1000,true).
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (listener != null) {
                        // total is whatever the wrapped body reports, -1 when the length is
                        // unknown, and done is true only on the read that hits end of stream.
                        listener.onProgress(totalBytesRead, body.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Reports each chunk written from the wrapped body; done comes with the last byte.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once before writing, so every report carries the same total.
            final long total = contentLength();
            // Every write that passes through this sink is counted. The buffer around it collects
            // body.writeTo output into segments before they reach the counter.
            BufferedSink bufferedSink = Okio.buffer(new ForwardingSink((Sink) sink) {
                long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    if (listener != null) {
                        // done is true when the count reaches the length. For example, 2048 bytes
                        // written as 1024 and 1024 give done on the second write. With an unknown
                        // total of -1, done stays false.
                        listener.onProgress(bytesWritten, total, bytesWritten == total);
                    }
                }
            });
            body.writeTo(bufferedSink);
            // Without the flush, the last buffered bytes would not reach the counting sink, and
            // the final report would be missing.
            bufferedSink.flush();
        }
    }
}
