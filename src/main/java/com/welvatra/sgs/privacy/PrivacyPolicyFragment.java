/*
 * Consent screen showing a description with two tappable links, an agree button and a deny button.
 * Creating the fragment clears the stored agreement flag. Agreeing hides the body and pops the
 * fragment, and only when the fragment is then destroyed is the flag set and the callback's
 * onAgree run. The first deny shows a warning toast, and a second deny moves the task back,
 * reports onDeny and ends the process. The links open BrowserFragment pages over this screen
 * through LinkOpener, and layout sizes come from named dimension resources chosen by orientation.
 */
package com.welvatra.sgs.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ResourceHelper;
import app.util.SpanTextBuilder;

public class PrivacyPolicyFragment extends BaseFragment {

    public interface PrivacyPolicyCallback {

        void onAgree();

        void onDeny();
    }

    private View bodyView;
    private View contentView;
    private View agreeButton;
    private View denyButton;
    private TextView policyText;
    /**
     * Set only by agree(), and read in onDestroy to decide whether consent is recorded.
     */
    private boolean agreed = false;
    /**
     * Kept per instance, so a new fragment warns again before exiting.
     */
    private boolean firstDenyAttempt = true;
    private PrivacyPolicyCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.privacyPolicyLayout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Cleared each time the screen is created, so isAgreed reports false until this screen
            // is agreed to and destroyed. Errors here are ignored.
            PrivacyPolicyPrefs.getInstance().putBoolean("key_is_agree_privacy_policy", false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Switches the text height and the content width and height between the land_ and port_
     * dimensions. policyText needs margin layout params, and contentView must sit in a
     * LinearLayout for these casts.
     */
    private void adjustLayout(boolean isLandscape) {
        ResourceHelper res = ResourceHolder.getManager();
        if (isLandscape) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) policyText.getLayoutParams();
            layoutParams.height = res.getDimenSize("land_privacy_policy_web_height");
            policyText.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.height = res.getDimenSize("land_privacy_policy_container_height");
            params.width = res.getDimenSize("land_privacy_policy_container_width");
            contentView.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) policyText.getLayoutParams();
            layoutParams.height = res.getDimenSize("port_privacy_policy_web_height");
            policyText.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.height = res.getDimenSize("port_privacy_policy_container_height");
            params.width = res.getDimenSize("port_privacy_policy_container_width");
            contentView.setLayoutParams(params);
        }
    }

    private void agree() {
        agreed = true;
        // Hidden at once so the dialog disappears before the pop transaction runs.
        bodyView.setVisibility(View.GONE);
        // Removing the fragment leads to onDestroy, which records consent and calls onAgree.
        popBackStack();
    }

    private void exitApp() {
        try {
            // The task goes to the back first, then onDeny is reported, then the process is
            // killed; any error along the way is ignored.
            Activity activity = getActivity();
            if (activity != null) {
                activity.moveTaskToBack(true);
            }
            if (callback != null) {
                callback.onDeny();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Throwable ignored) {
        }
    }

    private void onDenyClicked() {
        // The first tap only warns; the second tap on the same instance exits.
        if (firstDenyAttempt) {
            firstDenyAttempt = false;
            ResourceHelper res = ResourceHolder.getManager();
            ToastHolder.getManager().showText(res.getString("sgs_privacy_policy_waring_toast"));
        } else {
            exitApp();
        }
    }

    private void openPrivacyPolicy() {
        // Passes this fragment so it is hidden under the new browser page and reappears on back.
        LinkOpener.openPrivacyPolicy(this);
    }

    private void openUserAgreement() {
        LinkOpener.openUserAgreement(this);
    }

    private void setupPolicyText() {
        ResourceHelper res = ResourceHolder.getManager();
        String text = res.getString("sgs_privacy_policy_desc");
        String userAgreement = res.getString("sgs_privacy_policy_desc_user_agreement");
        String privacyPolicy = res.getString("sgs_privacy_policy_desc_privacy_policy");
        // Each link covers the first occurrence of its text, so both link strings must appear in
        // the description. For "Read A and B" with link text "A", the start is 5 and the end is 6.
        int agreementStart = text.indexOf(userAgreement);
        int agreementEnd = agreementStart + userAgreement.length();
        int privacyStart = text.indexOf(privacyPolicy);
        int privacyEnd = privacyStart + privacyPolicy.length();
        // Both links get the same color.
        int color = Color.parseColor("#FF8A00");
        SpanTextBuilder builder = SpanTextBuilder.of(text);
        builder.setColor(color, agreementStart, agreementEnd);
        // The empty updateDrawState leaves the paint untouched, so the link shows only the color
        // set above, with no default underline or link color.
        builder.setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openUserAgreement();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }
                }, agreementStart, agreementEnd);
        builder.setColor(color, privacyStart, privacyEnd);
        builder.setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openPrivacyPolicy();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }
                }, privacyStart, privacyEnd);
        policyText.setText(builder.build());
        // A transparent highlight avoids a colored flash over a tapped link.
        policyText.setHighlightColor(Color.parseColor("#00000000"));
        // Without a LinkMovementMethod, taps on ClickableSpan text are not dispatched.
        policyText.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    protected void onLandscape() {
        // Called on each orientation change after the view exists.
        super.onLandscape();
        adjustLayout(true);
    }

    @Override
    protected void onPortrait() {
        super.onPortrait();
        adjustLayout(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bodyView = findViewByName(view, "sgs_privacy_policy_body");
        contentView = findViewByName(view, "sgs_privacy_policy_content");
        policyText = (TextView) findViewByName(view, "sgs_privacy_policy_webView");
        agreeButton = findViewByName(view, "sgs_privacy_policy_agree");
        denyButton = findViewByName(view, "sgs_privacy_policy_deny");
        // Applies the current orientation once, since later changes arrive through onLandscape and
        // onPortrait.
        adjustLayout(shouldUseLandscapeLayout());
        setupPolicyText();
        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDenyClicked();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Consent is written here, on destruction after agree, not at the tap. A fragment
        // destroyed without agreeing leaves the flag false.
        if (agreed) {
            try {
                PrivacyPolicyPrefs.getInstance().putBoolean("key_is_agree_privacy_policy", true);
            } catch (Throwable ignored) {
            }
            if (callback != null) {
                callback.onAgree();
            }
        }
    }

    /**
     * Must be set before the fragment is destroyed for onAgree and onDeny to be reported.
     */
    public void setCallback(PrivacyPolicyCallback callback) {
        this.callback = callback;
    }

}
