/*
 * Bridges the policy fragment's result to the SDK callback; agreeing also closes the container
 * activity.
 */
package com.welvatra.sgs.privacy;

import android.support.v7.app.AppCompatActivity;

class PolicyResultCallback implements PrivacyPolicyFragment.PrivacyPolicyCallback {

    @Override
    public void onAgree() {
        PolicyCallbackHolder.notifyAgree();
        AppCompatActivity appCompatActivity = FragmentContainer.currentInstance.get();
        if (appCompatActivity != null) {
            appCompatActivity.finish();
        }
    }

    @Override
    public void onDeny() {
        // Deny does not finish the activity here; the fragment itself moves the task back and ends
        // the process.
        PolicyCallbackHolder.notifyDeny();
    }
}
