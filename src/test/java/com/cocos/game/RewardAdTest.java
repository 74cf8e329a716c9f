package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    private static final String SHOW_945 = "{\"codeId\":\"945\",\"rewardName\":\"gem\",\"amount\":10}";
    private static final String REWARDED_945 = "ad_show_cb {\"codeId\":\"945\",\"end\":true,\"err\":0}";

    // ad_init fails without an app id, then starts; a shown ad reports its reward on close;
    // a load error only resets, and a request that does not parse is answered.
    @Test
    public void adInitAndShowReachTheScript() {
        GameScript script = new GameScript();

        assertEquals("ad_init_cb {\"ok\":false,\"code\":4000,\"message\":\"app id is empty\"}",
                script.send("ad_init", "{\"appId\":\"\"}"));
        assertEquals("ad_init_cb {\"ok\":true}", script.send("ad_init", "{\"appId\":\"5001\"}"));
        assertEquals("ad_init_cb {\"ok\":true}", script.send("ad_init", "{\"appId\":\"5001\"}"));

        assertNull(script.send("ad_show", SHOW_945));
        assertEquals("ad_show_cb {\"codeId\":\"945\",\"end\":false,\"err\":99001}", script.send("ad_show", SHOW_945));
        assertEquals(REWARDED_945, script.idle());
        // Reset after close: the next show loads and plays again.
        assertNull(script.send("ad_show", SHOW_945));
        assertEquals(REWARDED_945, script.idle());

        // A load error is answered and resets, so a second show loads again, not 99001.
        String empty = "{\"codeId\":\"\",\"rewardName\":\"gem\",\"amount\":1}";
        String loadError = "ad_show_cb {\"codeId\":\"\",\"end\":false,\"err\":40006}";
        assertEquals(loadError, script.send("ad_show", empty));
        assertEquals(loadError, script.send("ad_show", empty));

        assertEquals("ad_init_cb {\"ok\":false,\"code\":0,\"message\":\"No value for appId\"}", script.send("ad_init", "{}"));
        assertEquals("ad_show_cb {\"ok\":false,\"code\":0,\"message\":\"No value for codeId\"}", script.send("ad_show", "{}"));

        // Once the game activity is gone, a show for a new ad code is refused instead of crashing.
        WeakReference<AppActivity> game = new WeakReference<>(script.game.pause().stop().destroy().get());
        script.game = null;
        for (int i = 0; i < 50 && game.get() != null; i++) {
            System.gc();
        }
        assertNull(game.get());
        assertNull(script.send("ad_show", "{\"codeId\":\"946\",\"rewardName\":\"gem\",\"amount\":1}"));
    }
}
