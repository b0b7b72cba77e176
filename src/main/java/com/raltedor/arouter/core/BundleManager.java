/*
 * Collects values for a navigation call through chained setters and then passes itself to
 * RouterManager.getInstance().navigation together with the target and a request code. Every withX
 * method writes into one shared Bundle or sets a field, then returns this, so calls chain in any
 * order. The package-private getters let other code in the core package read the bundle and the
 * result and finish switches. getFlags is public.
 */
package com.raltedor.arouter.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public final class BundleManager {
    private boolean isFinish;
    private boolean isResult;
    private Bundle bundle = new Bundle();
    /**
     * Starts at -1, so getFlags returns -1 unless withFlags was called.
     */
    private int flags = -1;

    Bundle getBundle() {
        return this.bundle;
    }

    boolean isResult() {
        return this.isResult;
    }

    boolean isFinish() {
        return this.isFinish;
    }

    public int getFlags() {
        return this.flags;
    }

    /**
     * Each putter stores under its key in the current bundle, and a repeated key overwrites the
     * earlier value of any type.
     */
    public BundleManager withString(String key, String value) {
        this.bundle.putString(key, value);
        return this;
    }

    public BundleManager withBoolean(String key, boolean value) {
        this.bundle.putBoolean(key, value);
        return this;
    }

    public BundleManager withShort(String key, short value) {
        this.bundle.putShort(key, value);
        return this;
    }

    public BundleManager withInt(String key, int value) {
        this.bundle.putInt(key, value);
        return this;
    }

    public BundleManager withLong(String key, long value) {
        this.bundle.putLong(key, value);
        return this;
    }

    public BundleManager withDouble(String key, double value) {
        this.bundle.putDouble(key, value);
        return this;
    }

    public BundleManager withByte(String key, byte value) {
        this.bundle.putByte(key, value);
        return this;
    }

    public BundleManager withChar(String key, char value) {
        this.bundle.putChar(key, value);
        return this;
    }

    public BundleManager withFloat(String key, float value) {
        this.bundle.putFloat(key, value);
        return this;
    }

    public BundleManager withSerializable(String key, Serializable value) {
        this.bundle.putSerializable(key, value);
        return this;
    }

    public BundleManager withParcelable(String key, Parcelable value) {
        this.bundle.putParcelable(key, value);
        return this;
    }

    /**
     * Replaces the bundle rather than merging into it, so values put before this call are no
     * longer in it. The caller's Bundle is kept by reference, so later withX calls write into that
     * same object.
     */
    public BundleManager withBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public BundleManager withResult() {
        this.isResult = true;
        return this;
    }

    public BundleManager withFinish() {
        this.isFinish = true;
        return this;
    }

    public BundleManager withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Every one-argument overload passes -1 as the request code. Only the (Object, int) overload
     * exists, so each resolves to it. For example, navigation(activity) calls navigation(activity,
     * -1), which calls RouterManager.getInstance().navigation(activity, this, -1).
     */
    public Object navigation(Activity context) {
        return navigation(context, -1);
    }

    public Object navigation(Context context) {
        return navigation(context, -1);
    }

    public Object navigation(Fragment fragment) {
        return navigation(fragment, -1);
    }

    /**
     * The target is typed as Object, so an Activity, Context or Fragment all reach one call. The
     * builder passes itself, which gives the router its bundle, flags and switches.
     */
    public Object navigation(Object context, int requestCode) {
        return RouterManager.getInstance().navigation(context, this, requestCode);
    }
}
