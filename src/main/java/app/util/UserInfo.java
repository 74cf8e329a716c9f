package app.util;

import android.app.Activity;
import android.provider.Settings;

/**
 * The player's id on this device.
 */
public final class UserInfo {

    /**
     * The device's Android ID; null when the device has none.
     */
    public static String getUid(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
