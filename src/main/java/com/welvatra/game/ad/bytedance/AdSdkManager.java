/*
 * Initializes the ad SDK once and shows rewarded video ads, reporting outcomes through
 * AdCallbackRelay. init registers the caller's callback and then initializes on the UI thread.
 * Both a successful start and any repeat call after success answer with onCancel, while a failed
 * start answers with onFailure. showRewardAd keeps one RewardAdController per ad code, built on
 * first use and reused afterwards.
 */
package com.welvatra.game.ad.bytedance;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.bridge.ActivityHolder;
import app.sdk.callback.SdkCallback;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.HashMap;
import java.util.Map;

public final class AdSdkManager {
    static final String TAG = "welvatra";
    /**
     * Keyed by ad code; entries are never removed here, so a controller is reused for every later
     * show of its code.
     */
    private static final Map<String, RewardAdController> adInstances = new HashMap<>();
    /**
     * These three privacy switches start false and are read by the custom controller each time the
     * SDK asks.
     */
    private static boolean canUseLocation = false;
    private static boolean canUsePhoneState = false;
    private static boolean canUseWriteExternal = false;
    /**
     * Set only in the start success callback, so a failed start leaves it false and a later init
     * tries again.
     */
    private static boolean initialized;

    private static TTAdConfig buildConfig(String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)   // 使用TextureView控件播放视频
                .titleBarTheme(1)       // 落地页主题
                .allowShowNotify(true)  // 是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {  // 隐私相关权限开关
                    @Override
                    public boolean isCanUseLocation() {
                        return canUseLocation;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return canUsePhoneState;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return canUseWriteExternal;
                    }

                })
                .build();
    }

    public static void prepare(String appId) {
    }

    /**
     * An already initialized SDK answers onCancel at once, the same signal as a fresh success, so
     * the caller sees one outcome either way.
     */
    private static void initSdk(Context context, String appId) {
        if (initialized) {
            AdCallbackRelay.getInstance().onCancel();
            return;
        }

        // init with the built config must come before start; start reports its result later
        // through the callback.
        TTAdSdk.init(context, buildConfig(appId));

        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                initialized = true;
                AdCallbackRelay.getInstance().onCancel();
            }

            @Override
            public void fail(int code, String msg) {
                AdCallbackRelay.getInstance().onFailure(code, msg);
            }
        });
    }

    public static void init(Activity activity, String appId,  SdkCallback callback) {
        // The relay is built before the null check, so even an init that stops here replaces the
        // callback that later results go to.
        new AdCallbackRelay(callback);
        if (activity == null) {
            Log.e(TAG, "init add activity == null");
            return;
        }
        // 在主线程初始化sdk
        activity.runOnUiThread(() -> { initSdk(activity, appId); });
    }

    /**
     * Returns false when there is no current activity; otherwise true, and the real outcome
     * arrives later through the relay. The current activity is used both to create and to show.
     */
    public static boolean showRewardAd(String adCode, String rewardName, int amount) {
        Activity activity = ActivityHolder.getCurrentActivity();
        if (activity == null) {
            Log.e(TAG, "show ad activity == null");
            return false;
        }
        // For example, two calls with code "A" build one controller on the first and reuse it on
        // the second; the second call's activity only reaches showAd and does not rebuild the
        // controller's ad native.
        RewardAdController target = adInstances.get(adCode);
        if (target == null) {
            target = new RewardAdController(activity, adCode);
            adInstances.put(adCode, target);
        }
        target.showAd(activity, rewardName, amount);

        return true;
    }
}
