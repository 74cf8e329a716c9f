/*
 * Opens the privacy policy or the user agreement in a new BrowserFragment stacked over the calling
 * fragment, ignoring taps that come too fast. URLs come from stored preferences, or from fixed
 * test addresses when test mode is on.
 */
package com.welvatra.sgs.privacy;

class LinkOpener {

    /**
     * Time of the last accepted tap. It is static, so both links share one window.
     */
    private static long lastClickTime;

    private static boolean isRapidClick() {
        long current = System.currentTimeMillis();
        long delta = current - lastClickTime;
        // Only accepted taps move the window: after a tap accepted at 5000 ms, a tap at 5800 is
        // ignored (delta 800) and one at 6100 is accepted.
        if (delta < 1000) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    public static String getPrivacyUrl() {
        // Null when nothing has been stored, in which case the browser loads nothing.
        return  PrivacyPolicyPrefs.getInstance().getString("sgs_key_privacy_protocol_url", null);
    }

    public static String getUserAgreementUrl() {
        return PrivacyPolicyPrefs.getInstance().getString("sgs_key_user_protocol_url", null);
    }

    public static void openPrivacyPolicy(BaseFragment from) {
        if (isRapidClick()) return;
        String webViewUrl =  DebugConfig.useTestUrls ? "https://policy.example/pages/UserPrivacyPolicy.html" :  getPrivacyUrl();
        BrowserFragment browserFragment = new BrowserFragment();
        browserFragment.setUrl(webViewUrl);
        FragmentNavigator.getInstance().navigate(from, browserFragment);
    }

    public static void openUserAgreement(BaseFragment from) {
        if (isRapidClick()) return;
        String webViewUrl = DebugConfig.useTestUrls ? "https://policy.example/pages/UserAgreement.html" : getUserAgreementUrl();
        BrowserFragment browserFragment = new BrowserFragment();
        browserFragment.setUrl(webViewUrl);
        FragmentNavigator.getInstance().navigate(from, browserFragment);
    }

}
