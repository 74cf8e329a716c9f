package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/*
 * Stand-in for the rewarded-video ad SDK (served by no registry): no ad network is reached.
 */
public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager adManager = new TTAdManager();

    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Succeeds for a config with an app id, fails with a code and a message without one.
     */
    public static void start(Callback callback) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            callback.fail(4000, "app id is empty");
            return;
        }
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
