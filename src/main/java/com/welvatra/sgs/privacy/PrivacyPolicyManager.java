/*
 * Entry point for the privacy SDK. initialize sets up shared resources, preferences, toasts and
 * test mode once, and registers the listener that shows the policy screen in every new
 * FragmentContainer. showPrivacyPolicy then stores the callback and starts that activity.
 */
package com.welvatra.sgs.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class PrivacyPolicyManager {

    private static boolean initialized;
    private static WeakReference<Activity> activityRef;

    public interface DebugFlagProvider {

        boolean isTestMode();

    }

    public static void initialize(Activity activity, DebugFlagProvider debugFlagProvider) {
        // Later calls are ignored, even with a different activity or flag provider.
        if (initialized) {
            return;
        }
        initialized = true;
        activityRef = new WeakReference<>(activity);
        Context context = activity.getApplicationContext();
        // These constructors publish static instances that the fragments read, so they must exist
        // before any screen is shown.
        new ResourceHolder(context);
        new PrivacyPolicyPrefs(context, Context.MODE_PRIVATE);
        new ToastHolder(context);
        DebugConfig.useTestUrls = debugFlagProvider.isTestMode();
        FragmentContainer.addLifecycleListener(new PrivacyLifecycleListener());
    }

    public static void showPrivacyPolicy(PrivacyPolicySdk.Callback callback) {
        PolicyCallbackHolder.setCallback(callback);
        // Requires initialize to have run; it starts from the activity passed there, which is held
        // weakly.
        Activity activity = activityRef.get();
        activity.startActivity(new Intent(activity, FragmentContainer.class));
    }

    /**
     * False by default, and false while the policy screen is open, since creating that screen
     * clears the flag.
     */
    public static boolean isAgreed() {
        return PrivacyPolicyPrefs.getInstance().getBoolean("key_is_agree_privacy_policy", false);
    }

}
