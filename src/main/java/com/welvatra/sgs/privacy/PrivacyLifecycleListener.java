/*
 * Opens the policy screen as the first fragment whenever a FragmentContainer is created.
 */
package com.welvatra.sgs.privacy;

import app.util.MainThread;

class PrivacyLifecycleListener implements FragmentContainer.LifecycleListener {

    private void showPolicyDialog() {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        fragment.setCallback(new PolicyResultCallback());
        // from is null, so the screen is added without slide animations.
        FragmentNavigator.getInstance().navigate(null, fragment);
    }

    @Override
    public void onCreate() {
        // Handed to MainThread.post rather than navigating inside the container's onCreate.
        MainThread.post(() -> {
            showPolicyDialog();
        });
    }

    @Override
    public void onDestroy() {

    }
}
