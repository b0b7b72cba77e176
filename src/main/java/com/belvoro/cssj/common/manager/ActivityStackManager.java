/*
 * Process-wide registry of activities, held through weak references so registration does not stop
 * an activity from being garbage-collected. Callers add activities explicitly. killActivity
 * finishes and removes every live instance of one exact class, and killAllActivity finishes the
 * rest and empties the registry. All three methods synchronise on the single instance.
 */
package com.belvoro.cssj.common.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * @desc 登记过的界面（弱引用），可按类关闭或全部关闭
 */
public class ActivityStackManager {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ActivityStackManager instance;

    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(WeakReference<Activity> activity) {
        activityStack.add(activity);
    }

    /**
     * 关闭并移除该类的所有界面，已回收的引用一并清掉
     */
    public synchronized void killActivity(Class<?> cls) {
        // The explicit iterator allows removal during the walk, which a for-each loop over the
        // Stack would reject.
        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null) {
                iterator.remove();
            } else if (activity.getClass().equals(cls)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public synchronized void killAllActivity() {
        for (WeakReference<Activity> reference : activityStack) {
            Activity activity = reference.get();
            // Activities that are already collected or already finishing are skipped, and clear
            // then drops every reference at once.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
