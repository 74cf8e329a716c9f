/*
 * Keeps the single caller-supplied SDK callback in a static field and forwards agree and deny to
 * it, doing nothing when none is set.
 */
package com.welvatra.sgs.privacy;

class PolicyCallbackHolder {

    private static PrivacyPolicySdk.Callback callback;

    static void notifyAgree() {
        // Read once into a local so the same object is checked and called.
        PrivacyPolicySdk.Callback callback = PolicyCallbackHolder.callback;
        if (callback == null) {
            return;
        }
        callback.onAgree();
    }

    static void notifyDeny() {
        PrivacyPolicySdk.Callback callback = PolicyCallbackHolder.callback;
        if (callback == null) {
            return;
        }
        callback.onDeny();
    }

    /**
     * Each call replaces the previous callback.
     */
    static void setCallback(PrivacyPolicySdk.Callback callback) {
        PolicyCallbackHolder.callback = callback;
    }

}
