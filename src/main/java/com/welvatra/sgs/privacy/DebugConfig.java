/*
 * Process-wide switch, set during initialization, that selects fixed test URLs and enables WebView
 * debugging.
 */
package com.welvatra.sgs.privacy;

class DebugConfig {

    public static boolean useTestUrls = false;

}
