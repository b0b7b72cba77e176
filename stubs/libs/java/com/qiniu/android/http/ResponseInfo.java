// Stand-in for the Qiniu Android SDK (com.qiniu.android.http.ResponseInfo): the outcome of one
// upload, its HTTP status (-1 when the request did not get through) and error text.
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;
    public final String key;

    public ResponseInfo(int statusCode, String error, String key) {
        this.statusCode = statusCode;
        this.error = error;
        this.key = key;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", key:" + key + ", error:" + error + "}";
    }
}
