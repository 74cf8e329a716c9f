/*
 * Base class for the privacy UI fragments that supplies back-press routing, orientation hooks and
 * screen-measurement helpers. FragmentNavigator registers its backPressListener with the
 * container, and a back press reaches the subclass through dispatchBack and onBack.
 * onConfigurationChanged turns orientation changes into onLandscape or onPortrait calls, which
 * subclasses override to resize their views. Views are looked up by resource name through
 * ResourceHolder, so PrivacyPolicyManager.initialize must have run before any view is bound.
 */
package com.welvatra.sgs.privacy;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;

public class BaseFragment extends android.support.v4.app.Fragment {

    /**
     * Last orientation seen. -1 matches no Configuration value, so the first change always
     * dispatches.
     */
    private int orientation = -1;

    protected void popBackStack() {
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The container keeps only a weak reference to this listener, so this field is what keeps it
     * alive for as long as the fragment lives.
     */
    public final BackPressListener backPressListener = new BackPressListener() {
        @Override
        public void onBackPressed() {
            dispatchBack();
        }
    };

    private void dispatchBack() {
        onBack();
    }

    /**
     * The default does nothing; subclasses override it to react to back.
     */
    protected void onBack() {

    }

    /**
     * Rounds to the nearest pixel: 12dp at density 2.75 gives 33.0 + 0.5 = 33.5, truncated to 33.
     * Without a context the dp value is returned unscaled.
     */
    protected int dpToPx(float dp) {
        Context context = getContext();
        if (context == null) {
            return (int) dp;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    protected View findViewByName(View view, String idName) {
        return view.findViewById(ResourceHolder.getManager().getViewId(idName));
    }

    /**
     * Adds the status bar height on top of the existing top padding, so each call shifts the
     * content further; call it once per view.
     */
    protected void adjustForStatusBar(View rootView) {
        if (rootView == null) return;
        rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + getStatusBarHeight(), rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    protected int getScreenHeight() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics != null ? metrics.heightPixels :0;
    }

    protected int getScreenWidth() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics != null ? metrics.widthPixels :0;
    }

    /**
     * Reads the platform dimen by name. Returns 0 when the dimen is absent, the context is gone or
     * the lookup throws.
     */
    protected int getStatusBarHeight() {
        Context context = getContext();
        if (context != null) {
            try {
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
            } catch (Throwable ignored) {
            }
        }
        return 0;
    }

    /**
     * Compares pixel sizes, so a detached fragment, where both sizes are 0, counts as portrait.
     */
    protected boolean isLandscape() {
        return getScreenWidth() > getScreenHeight();
    }

    protected boolean shouldUseLandscapeLayout() {
        return isLandscape();
    }

    protected void onLandscape() {

    }

    protected void onPortrait() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Ignores repeats of the orientation already handled.
        if (orientation == newConfig.orientation) {
            return;
        }
        orientation = newConfig.orientation;
        // Other values, such as an undefined orientation, are only recorded.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscape();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortrait();
        }
    }
}
