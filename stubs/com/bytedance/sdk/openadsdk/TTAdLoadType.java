package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the rewarded-video ad SDK (served by no registry): no ad network is reached.
 */
public enum TTAdLoadType {
    LOAD
}
