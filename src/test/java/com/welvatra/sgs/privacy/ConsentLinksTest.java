/*
 * Exercises the links in the policy text. A click adds BrowserFragment over the hidden policy
 * fragment and loads that link's page in a WebView with JavaScript on. The test drives the
 * WebView's chrome client for title and progress, then the reload button. Back first walks the
 * WebView history, then removes the browser so the policy shows again. A link click within one
 * second of the last open is dropped.
 */
package com.welvatra.sgs.privacy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cocos.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConsentLinksTest {

    // A link opens its test page in the browser; back walks the web history, then returns.
    @Test
    public void linkOpensBrowserAndBackReturnsToPolicy() throws Exception {
        ConsentScreen screen = new ConsentScreen();
        PrivacyPolicyFragment policy = screen.fragment(PrivacyPolicyFragment.class);

        screen.link(R.string.sgs_privacy_policy_desc_user_agreement).onClick(null);
        // A second open within one second is ignored.
        screen.link(R.string.sgs_privacy_policy_desc_privacy_policy).onClick(null);
        shadowOf(getMainLooper()).idle();
        // Two fragments, the policy and a single browser, show that the second link click was
        // dropped.
        assertEquals(2, screen.container.getSupportFragmentManager().getFragments().size());
        assertTrue(policy.isHidden());
        WebView web = screen.view(R.id.sgs_browser_web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("https://policy.example/pages/UserAgreement.html", shadowWeb.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        shadowWeb.getWebChromeClient().onReceivedTitle(web, "User Agreement");
        assertEquals("User Agreement", screen.<TextView>view(R.id.sgs_browser_title).getText().toString());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, screen.<View>view(R.id.sgs_browser_progress_bar).getVisibility());
        screen.<View>view(R.id.sgs_browser_loading_fail_reload).performClick();
        assertEquals(1, shadowWeb.getReloadInvocations());
        // Reload shows the progress bar again after progress 100 had hidden it.
        assertEquals(View.VISIBLE, screen.<View>view(R.id.sgs_browser_progress_bar).getVisibility());

        shadowWeb.pushEntryToHistory("https://policy.example/pages/UserAgreement.html");
        shadowWeb.pushEntryToHistory("https://policy.example/pages/Terms.html");
        // With two history entries, back steps back inside the WebView instead of closing the
        // browser.
        screen.container.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertEquals("https://policy.example/pages/UserAgreement.html", web.getUrl());
        screen.<View>view(R.id.sgs_browser_back).performClick();
        // Moving the main looper clock ahead one second runs the browser's removal, after which
        // the policy fragment is shown again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(screen.fragment(BrowserFragment.class));
        assertFalse(policy.isHidden());

        // Waits out the one-second guard in real time before the next link click.
        Thread.sleep(1000);
        screen.link(R.string.sgs_privacy_policy_desc_privacy_policy).onClick(null);
        shadowOf(getMainLooper()).idle();
        WebView privacyWeb = screen.view(R.id.sgs_browser_web_view);
        assertEquals("https://policy.example/pages/UserPrivacyPolicy.html", shadowOf(privacyWeb).getLastLoadedUrl());
    }
}
