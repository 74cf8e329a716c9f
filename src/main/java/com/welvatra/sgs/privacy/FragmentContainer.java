/*
 * Activity that hosts the privacy fragments in one container view and fans out its lifecycle and
 * back presses. Static LifecycleListeners learn of each onCreate and onDestroy, and
 * PrivacyLifecycleListener uses this to push the policy screen. currentInstance lets
 * FragmentNavigator and PolicyResultCallback reach the live activity without holding it strongly.
 * Back presses go to every registered fragment listener instead of the default activity behavior.
 */
package com.welvatra.sgs.privacy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentContainer extends AppCompatActivity {

    /**
     * Reset on each onCreate. The weak reference lets a destroyed activity be collected even
     * though the field is never cleared.
     */
    public static WeakReference<AppCompatActivity> currentInstance;

    private List<WeakReference<BackPressListener>> backPressListeners;

    /**
     * Static, so listeners outlive any one activity and apply to every later instance.
     */
    private static List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    public interface LifecycleListener {

        void onCreate();

        void onDestroy();
    }

    public static void addLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
    }

    public FragmentContainer() {
        backPressListeners = new ArrayList<>();
    }

    /**
     * A listener already present by identity is skipped, so navigating twice with one fragment
     * registers it once.
     */
    public void addBackPressListener(BackPressListener backPressListener) {
        for (WeakReference<BackPressListener> reference : backPressListeners) {
            if (backPressListener == reference.get()) {
                return;
            }
        }
        backPressListeners.add(new WeakReference<>(backPressListener));
    }

    @Override
    public void onBackPressed() {
        // Runs from newest to oldest; walking backwards keeps indices valid while cleared
        // references are removed. super is not called, so back never finishes the activity by
        // itself.
        for (int i = backPressListeners.size() - 1; i >= 0; i--) {
            BackPressListener listener = backPressListeners.get(i).get();
            if (listener != null) {
                listener.onBackPressed();
            } else {
                backPressListeners.remove(i);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.containerLayout);
        // Published before the listeners run, so FragmentNavigator finds this instance.
        currentInstance = new WeakReference<>(this);
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onCreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume to keep the activity full screen with the system bars hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by views are reported as unhandled.
        return false;
    }
}
