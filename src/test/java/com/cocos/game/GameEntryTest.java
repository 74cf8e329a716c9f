/*
 * Checks the launcher activity GameEntry. While the "sgsprivacypolicy" preferences lack a true
 * consent key, it starts FragmentContainer and stays open. Once the key is true, it starts
 * AppActivity and finishes.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvatra.sgs.privacy.FragmentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameEntryTest {

    // The launcher opens the consent screen until consent is stored, then the game.
    @Test
    public void launcherOpensConsentScreenThenGame() {
        // Confirms Robolectric built the app's own Application class from the manifest, so its
        // startup work runs in these tests.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);

        GameEntry entry = Robolectric.buildActivity(GameEntry.class).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(FragmentContainer.class.getName(), next.getComponent().getClassName());
        // GameEntry stays alive under the consent screen; the other consent tests show it
        // finishing after agree or the second deny.
        assertFalse(entry.isFinishing());

        RuntimeEnvironment.getApplication().getSharedPreferences("sgsprivacypolicy", 0).edit()
                .putBoolean("key_is_agree_privacy_policy", true).commit();
        GameEntry again = Robolectric.buildActivity(GameEntry.class).setup().get();
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
