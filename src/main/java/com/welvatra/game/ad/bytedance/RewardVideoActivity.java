/*
 * Standalone activity that loads a rewarded video for the ad code, reward name and amount in its
 * start intent, plays it, and then finishes itself. onCreate builds the ad native, and each
 * onStart reads the extras and starts a load. Results reach AdCallbackRelay, and a load error also
 * closes the activity. Unlike RewardAdController it keeps no loading flag, and it finishes right
 * after playback starts, so the close result comes from the listeners attached to the ad.
 */
package com.welvatra.game.ad.bytedance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.WeakReference;

// 单独的activity: 加载激励视频,开始播放后关闭自身
public class RewardVideoActivity extends Activity {

    /**
     * Created in onCreate, which runs before onStart uses it.
     */
    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    private boolean rewarded;
    /**
     * Weak handle to this activity, given to the SDK when playback starts.
     */
    private WeakReference<Activity> activityRef;

    private void onRewardVideoLoaded(TTRewardVideoAd rewardVideoAd, RewardAdController.RewardCallback callback) {
        // This is the same first-wins guard as in the controller: of the load and cached
        // callbacks, only the first attaches listeners and triggers playback.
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
                // rewarded holds whatever onRewardArrived set during this play, or false.
                callback.onClose(rewarded);
            }

            @Override
            public void onVideoComplete() {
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
        // 展示广告
        callback.onShow();
    }

    // 加载广告
    private void loadRewardVideo(String codeId, String rewardName, int amount, RewardAdController.RewardCallback callback) {
        Log.d(AdSdkManager.TAG, "加载广告");

        // Same request shape as in RewardAdController: ad code, load type, reward name and amount.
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

    private void closeActivity() {
        finish();
    }

    private void startRewardVideo(String codeId, String rewardName, int amount) {
        loadRewardVideo(codeId, rewardName, amount, new RewardAdController.RewardCallback() {
            @Override
            public void onLoadError(int code, String message) {
                // A failed load is relayed as not rewarded with the SDK's error code, and the
                // activity closes because nothing will play.
                AdCallbackRelay.getInstance().onResult(codeId, false, code);
                closeActivity();

            }

            @Override
            public void onClose(boolean rewarded) {
                // err is always 0 on this path.
                AdCallbackRelay.getInstance().onResult(codeId, rewarded, 0);
            }

            @Override
            public void onShow() {
                Log.d(AdSdkManager.TAG, "播放广告");
                // Reset before playing so only this play's onRewardArrived can set it.
                rewarded = false;
                // Playback is started from this activity before it is finished; the listeners
                // attached above still report the close afterwards.
                rewardVideoAd.showRewardVideoAd(activityRef.get());
                closeActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(AdSdkManager.TAG, "启动activity on create");
        // Set here so onShow can hand this activity to the SDK.
        activityRef = new WeakReference<>(this);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(this);
        adNative = ttAdManager.createAdNative(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(AdSdkManager.TAG, "启动activity on start");
        Intent intent = getIntent();
        // Runs on every start, not only the first. A missing amount extra becomes 0, and a missing
        // codeId or rewardName arrives as null.
        startRewardVideo(intent.getStringExtra("codeId"), intent.getStringExtra("rewardName"), intent.getIntExtra("amount", 0));
    }
}
