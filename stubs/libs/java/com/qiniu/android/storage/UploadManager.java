// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.UploadManager). Instead of Qiniu's
// cloud, the file goes as a multipart POST (fields "key", "token", "file") to the URL in the system
// property "cssj.upload.url", or else to "<cssj.base.url>center/qiniu/upload".
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class UploadManager {

    private static final String LINE_END = "\r\n";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    /**
     * Sends the file on a background thread; completionHandler hears the result on the main thread.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        // Unlike the SDK, options is ignored and the whole file goes in one plain POST with no
        // retries or chunked resumable upload; any IOException, a missing file or an unset URL
        // included, comes back as status -1 with the exception text as the error.
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                HttpURLConnection connection = upload(file, key, token);
                int status = connection.getResponseCode();
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                String body = in == null ? "" : read(in);
                connection.disconnect();
                response = toJson(body);
                info = new ResponseInfo(status, status == 200 ? null : body, key);
            } catch (IOException e) {
                info = new ResponseInfo(-1, e.toString(), key);
            }
            final ResponseInfo result = info;
            final JSONObject json = response;
            mainHandler.post(() -> completionHandler.complete(key, result, json));
        }, "upload-" + key).start();
    }

    private static String uploadUrl() throws IOException {
        String url = System.getProperty("cssj.upload.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        String base = System.getProperty("cssj.base.url");
        if (base == null || base.isEmpty()) {
            throw new IOException("no upload url: neither cssj.upload.url nor cssj.base.url is set");
        }
        return (base.endsWith("/") ? base : base + "/") + "center/qiniu/upload";
    }

    private static HttpURLConnection upload(File file, String key, String token) throws IOException {
        // The token is not checked before sending, as the SDK does; a null token is simply left
        // out of the form and only the server can reject it.
        if (file == null || !file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        writeField(out, boundary, "key", key);
        writeField(out, boundary, "token", token);
        out.write(("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
                + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes(StandardCharsets.UTF_8));
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        out.write((LINE_END + "--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8));
        out.flush();
        out.close();
        return connection;
    }

    private static void writeField(DataOutputStream out, String boundary, String name, String value) throws IOException {
        if (value == null) {
            return;
        }
        out.write(("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END + LINE_END
                + value + LINE_END).getBytes(StandardCharsets.UTF_8));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JSONObject toJson(String body) {
        try {
            return body.trim().startsWith("{") ? new JSONObject(body) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
