/*
 * Sends the ag_ events from the script side and checks what comes back. Init answers the same on
 * every call, and channel answers a plain string. Login answers with the device's Android ID, or
 * fails when that ID is empty. Logout and the enter and leave game events send nothing back.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkEntryTest {

    // Init, channel and login answer the script; the other events are accepted quietly.
    @Test
    public void scriptEventsAreAnswered() {
        GameScript script = new GameScript();
        // UserInfo.getUid reads the Android ID through the game activity's resolver, so writing
        // through it sets the uid that login reports.
        ContentResolver resolver = script.game.get().getContentResolver();

        assertEquals("ag_init_cb {\"ok\":true,\"message\":\"\"}", script.send("ag_init", "{}"));
        assertEquals("ag_init_cb {\"ok\":true,\"message\":\"\"}", script.send("ag_init", "{}"));
        assertEquals("ag_channel_cb welvatra", script.send("ag_channel", ""));
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("ag_login_cb {\"ok\":true,\"uid\":\"a1b2c3\"}", script.send("ag_login", ""));
        // An empty ID counts as no uid, so login reports failure instead of an empty uid.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "");
        assertEquals("ag_login_cb {\"ok\":false,\"message\":\"no uid\"}", script.send("ag_login", ""));
        assertNull(script.send("ag_logout", ""));
        assertNull(script.send("ag_enter_game", ""));
        assertNull(script.send("ag_leave_game", ""));
        // Drives pause and resume with the SDK part started; the test only needs these calls not
        // to throw.
        script.game.pause().resume();
    }
}
