/*
 * Finds the game activity through the Cocos service wrapper when its class loads, or otherwise
 * through the Unity player, and keeps it in a weak reference that all callers share.
 */
package app.bridge;

import android.app.Activity;

import com.cocos.service.SDKWrapper;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ActivityHolder {

    private static WeakReference<Activity> activityRef;

    private static WeakReference<Activity> createActivityRef() {
        Activity activity;
        try {
            Class.forName("com.cocos.service.SDKWrapper");
            activity = SDKWrapper.shared().getActivity();
        } catch (ClassNotFoundException e) {
            activity = UnityPlayer.currentActivity;
        }
        return new WeakReference<>(Objects.requireNonNull(activity));
    }

    public static Activity getCurrentActivity() {
        WeakReference<Activity> ref = activityRef;
        // A failed lookup throws before the assignment, so the field stays null and the next call
        // tries again.
        if (ref == null) {
            ref = createActivityRef();
            activityRef = ref;
        }
        return ref.get();
    }
}
