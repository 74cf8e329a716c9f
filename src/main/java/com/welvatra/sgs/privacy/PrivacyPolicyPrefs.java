/*
 * Preference store for the policy SDK, reachable statically once PrivacyPolicyManager.initialize
 * constructs it.
 */
package com.welvatra.sgs.privacy;

import android.content.Context;

import app.util.PrefsStore;

class PrivacyPolicyPrefs extends PrefsStore {

    private static PrivacyPolicyPrefs instance;

    public PrivacyPolicyPrefs(Context context, int mode) {
        super(context, mode);
        // Each construction replaces the shared instance; getInstance returns null before the
        // first.
        instance = this;
    }

    @Override
    protected String getPrefsName() {
        return "sgsprivacypolicy";
    }

    static PrivacyPolicyPrefs getInstance() {
        return instance;
    }
}
