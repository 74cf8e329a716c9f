/*
 * Holds the game activity weakly and answers uid requests by reading the stored uid for that
 * activity. The other hooks either only record that init ran or do nothing.
 */
package app.sdk.login;

import android.app.Activity;

import app.util.UserInfo;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class LoginManager {

    private boolean initialized = false;

    private WeakReference<Activity> activityRef;

    public LoginManager() {
    }
    
    public String getChannel() {
        return "welvatra";
    }
    
    public Activity getActivity() {
        // Throws with this message if setActivity was never called, and returns null once the
        // activity has been collected.
        return Objects.requireNonNull(activityRef, "setup game activity first").get();
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void initOnce(String initParam) {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void requestUid(LoginListener l) {
        String uid = UserInfo.getUid(getActivity());
        // A null or empty uid reports error code 0. The listener is called synchronously on the
        // caller's thread.
        if (uid == null || uid.isEmpty()) {
            l.onError(0, "no uid");
        } else {
            l.onSuccess(uid);
        }
    }

    public void logout() {

    }

}
