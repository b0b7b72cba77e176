// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.UploadOptions): per-upload options.
// The callers pass none, and the stand-in has none to offer.
package com.qiniu.android.storage;

public final class UploadOptions {

    private UploadOptions() {
    }
}
