package com.raltedor.http.schedulers;

import android.os.Looper;

import rx.Scheduler;

/**
 * Schedulers that post their work to an Android Looper.
 */
public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    /**
     * 主线程：posts to the main Looper, which is looked up on every call.
     */
    public static Scheduler mainThread() {
        return rx.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper());
    }
}
