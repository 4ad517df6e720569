/*
 * Process-wide holder of the activity set last. The activity is held through a WeakReference, so
 * this holder does not keep a finished activity from being garbage-collected.
 */
package com.sylavik.edu.core.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the activity shown last (set by the Application's lifecycle callbacks). */
public class MyActivityManager {

    private static final MyActivityManager sInstance = new MyActivityManager();
    private WeakReference<Activity> mCurrentActivity;

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    /**
     * Returns null before any set call and after the referenced activity has been collected.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }
}
