// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.UpCompletionHandler): told on the
// main thread when an upload ends.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /**
     * response is the server's JSON answer, or null when there is none.
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
