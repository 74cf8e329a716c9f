/*
 * Walks the consent screen through agree. It checks the spans that make the two link texts colored
 * click targets, and how PrivacyPolicyFragment sizes its content for portrait and landscape. Agree
 * hides the policy body at once. After the main looper runs, the fragment is gone, consent is
 * stored, AppActivity is started from GameEntry and both activities finish. A container built
 * later in the same process shows the policy fragment again by itself.
 */
package com.welvatra.sgs.privacy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cocos.game.AppActivity;
import com.cocos.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentAgreeTest {

    // The policy with both links, sized by orientation; agree stores consent and starts the game.
    @Test
    public void agreeStoresConsentAndStartsGame() {
        ConsentScreen screen = new ConsentScreen();
        Resources res = screen.container.getResources();

        TextView policyText = screen.view(R.id.sgs_privacy_policy_webView);
        Spanned text = (Spanned) policyText.getText();
        assertEquals(res.getString(R.string.sgs_privacy_policy_desc), text.toString());
        // Each link is found by searching the policy text for its string, so each link text must
        // occur in sgs_privacy_policy_desc. Both spans must cover the link's first character and
        // end exactly where the link text ends.
        for (int link : new int[]{R.string.sgs_privacy_policy_desc_user_agreement, R.string.sgs_privacy_policy_desc_privacy_policy}) {
            String linkText = res.getString(link);
            int start = text.toString().indexOf(linkText);
            ForegroundColorSpan color = text.getSpans(start, start + 1, ForegroundColorSpan.class)[0];
            ClickableSpan click = text.getSpans(start, start + 1, ClickableSpan.class)[0];
            assertEquals(0xFFFF8A00, color.getForegroundColor());
            assertEquals(start + linkText.length(), text.getSpanEnd(color));
            assertEquals(start + linkText.length(), text.getSpanEnd(click));
        }

        View content = screen.view(R.id.sgs_privacy_policy_content);
        assertEquals(res.getDimensionPixelSize(R.dimen.port_privacy_policy_container_width), content.getLayoutParams().width);
        PrivacyPolicyFragment policy = screen.fragment(PrivacyPolicyFragment.class);
        // A copy of the current configuration with only the orientation changed, handed straight
        // to the fragment instead of rotating the activity.
        Configuration land = new Configuration(res.getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        policy.onConfigurationChanged(land);
        assertEquals(res.getDimensionPixelSize(R.dimen.land_privacy_policy_container_width), content.getLayoutParams().width);
        assertEquals(res.getDimensionPixelSize(R.dimen.land_privacy_policy_container_height), content.getLayoutParams().height);
        assertEquals(res.getDimensionPixelSize(R.dimen.land_privacy_policy_web_height), policyText.getLayoutParams().height);
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Back in portrait only the height is checked; the portrait width was already checked
        // before the switch.
        policy.onConfigurationChanged(port);
        assertEquals(res.getDimensionPixelSize(R.dimen.port_privacy_policy_container_height), content.getLayoutParams().height);

        assertFalse(PrivacyPolicyManager.isAgreed());
        screen.<View>view(R.id.sgs_privacy_policy_agree).performClick();
        // The body is hidden while the click runs, before any posted work.
        assertEquals(View.GONE, screen.<View>view(R.id.sgs_privacy_policy_body).getVisibility());
        shadowOf(getMainLooper()).idle();

        // Removing the fragment and starting the game wait for the main looper, which is why they
        // are checked only after idle.
        assertNull(screen.fragment(PrivacyPolicyFragment.class));
        assertTrue(PrivacyPolicyManager.isAgreed());
        assertEquals(AppActivity.class.getName(), shadowOf(screen.entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.entry.isFinishing());
        assertTrue(screen.container.isFinishing());

        // A container created later in the process shows the policy itself.
        FragmentContainer again = Robolectric.buildActivity(FragmentContainer.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyFragment"));
    }
}
