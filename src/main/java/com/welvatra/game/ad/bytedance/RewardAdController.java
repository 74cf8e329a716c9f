/*
 * Loads and plays rewarded video ads for one ad code and reports each outcome through
 * AdCallbackRelay. showAd sets the loading flag and asks loadAd for an ad. When the SDK delivers
 * one, onRewardVideoLoaded attaches the play listeners and calls back to start playback. The
 * reward flag is filled in while the ad plays. Closing the ad or a load error relays the result
 * and then calls reset, which allows the next show.
 */
package com.welvatra.game.ad.bytedance;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardAdController {
    /**
     * Steps from load to close: onLoadError and onClose end an attempt, and onShow starts
     * playback.
     */
    interface RewardCallback {
        void onLoadError(int code, String message);
        void onShow();
        void onClose(boolean rewarded);
    }

    private final TTAdNative adNative;
    private final String codeId;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * True from showAd until reset, and blocks overlapping shows for this ad code.
     */
    private boolean loading = false;
    /**
     * Written by onRewardArrived, cleared right before each playback, and read when the ad closes.
     */
    private boolean rewarded;

    public RewardAdController(Activity activity, String codeId) {
        this.codeId = codeId;

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The activity only serves the permission request; the ad native is built from the
        // application context.
        ttAdManager.requestPermissionIfNecessary(activity);
        adNative = ttAdManager.createAdNative(activity.getApplicationContext());

    }

    private void onRewardVideoLoaded(TTRewardVideoAd rewardVideoAd, RewardCallback callback) {
        // Both onRewardVideoAdLoad and onRewardVideoCached may call here for the same load; the
        // first to arrive wins, so listeners are attached and playback starts only once.
        if (this.rewardVideoAd != null) {
            return;
        }
        Log.d(AdSdkManager.TAG, "广告加载成功");
        this.rewardVideoAd = rewardVideoAd;
        this.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(AdSdkManager.TAG, "展示广告");
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                Log.d(AdSdkManager.TAG, "关闭广告");
                // Passes the flag as set by onRewardArrived, or false if that never fired during
                // this play.
                callback.onClose(rewarded);
            }

            @Override
            public void onVideoComplete() {
                Log.d(AdSdkManager.TAG, "广告播放完成");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(AdSdkManager.TAG, "跳过广告");
            }

            @Override
            public void onVideoError() {
                Log.d(AdSdkManager.TAG, "VideoError");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                rewarded = isRewardValid;
                Log.d(AdSdkManager.TAG, "奖励:" + isRewardValid);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }
        });
        // 在获取到广告后展示
        callback.onShow();
    }

    // 加载广告
    private void loadAd(String rewardName, int amount, RewardCallback callback) {
        // Reached only while an ad object is still held; it is played as it is and no new request
        // goes out.
        if (this.rewardVideoAd != null) {
            Log.d(AdSdkManager.TAG, "忽略重复加载广告");
            callback.onShow();
            return;
        }
        Log.d(AdSdkManager.TAG, "加载广告");

        // The reward name and amount from showAd travel in the request slot along with the ad
        // code.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardName(rewardName)
                .setRewardAmount(amount)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(AdSdkManager.TAG, "Callback --> onError: " + code + ", " + message);
                callback.onLoadError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                Log.d(AdSdkManager.TAG, "广告加载");
                onRewardVideoLoaded(rewardVideoAd, callback);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.d(AdSdkManager.TAG, "广告缓存");
                onRewardVideoLoaded(rewardVideoAd, callback);
            }

        });
    }

    /**
     * Clearing both fields lets the next showAd pass the loading check and request a fresh ad.
     */
    public void reset() {
        this.loading = false;
        this.rewardVideoAd = null;
    }

    public void showAd(Activity activity, String rewardName, int amount) {
        if (activity == null) {
            Log.e(AdSdkManager.TAG, "show add activity == null");
            return;
        }
        if (loading) {
            // A show while one is pending is answered at once as not rewarded with err 99001, and
            // no second load starts.
            AdCallbackRelay.getInstance().onResult(codeId, false, 99001);
            return;
        }

        loading = true;
        loadAd(rewardName, amount, new RewardCallback() {
            @Override
            public void onLoadError(int code, String message) {
                // Relayed as not rewarded with the load error's code, then reset.
                AdCallbackRelay.getInstance().onResult(codeId, false, code);
                RewardAdController.this.reset();
            }

            @Override
            public void onClose(boolean rewarded) {
                // Relayed with err 0, then reset so the next showAd can load a new ad.
                AdCallbackRelay.getInstance().onResult(codeId, rewarded, 0);
                RewardAdController.this.reset();
            }

            @Override
            public void onShow() {
                Log.d(AdSdkManager.TAG, "播放广告");
                // Cleared before playing so a reward from an earlier play cannot carry into this
                // one.
                rewarded = false;
                // Plays on the activity passed to this showAd call, which the callback captured.
                rewardVideoAd.showRewardVideoAd(activity);
            }
        });
    }
}
