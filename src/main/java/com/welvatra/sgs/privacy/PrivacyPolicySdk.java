package com.welvatra.sgs.privacy;

/**
 * What the host hands to PrivacyPolicyManager.showPrivacyPolicy.
 */
public final class PrivacyPolicySdk {

    /**
     * Told once whether the player agreed to the policy or denied it.
     */
    public interface Callback {
        void onAgree();

        void onDeny();
    }
}
