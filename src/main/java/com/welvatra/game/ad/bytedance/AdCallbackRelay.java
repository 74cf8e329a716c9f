/*
 * Wraps the game's SdkCallback and forwards every failure, result and cancel to it. The latest
 * wrapper is kept in a static slot so the ad classes can reach it without holding a reference.
 */
package com.welvatra.game.ad.bytedance;

import app.sdk.callback.SdkCallback;

// 保存最近一次初始化传入的回调,供其他类静态取用并转发
final class AdCallbackRelay implements SdkCallback {
    private SdkCallback delegate;
    /**
     * Overwritten by each constructor call, and null until the first one is built.
     */
    private static AdCallbackRelay instance;

    public AdCallbackRelay(SdkCallback delegate) {
        this.delegate = delegate;
        instance = this;
    }

    public static AdCallbackRelay getInstance() {
        return instance;
    }

    @Override
    public void onFailure(int code, String message) {
        this.delegate.onFailure(code, message);
    }

    @Override
    public void onResult(String codeId, boolean rewarded, int err) {
        this.delegate.onResult(codeId, rewarded, err);
    }

    @Override
    public void onCancel() {
        this.delegate.onCancel();
    }
}
