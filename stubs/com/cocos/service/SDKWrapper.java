package com.cocos.service;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Cocos engine's SDK wrapper (the engine is served by no registry). It keeps the
 * game activity that it is given.
 */
public final class SDKWrapper {

    private static final SDKWrapper instance = new SDKWrapper();

    private WeakReference<Activity> activityRef;

    public static SDKWrapper shared() {
        return instance;
    }

    public void init(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }
}
