package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for the rewarded-video ad SDK (served by no registry): no ad network is reached.
 */
public class TTAdManager {

    /**
     * The stand-in needs no permission and asks for none.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
