/*
 * Checks RewardVideoActivity when it is started directly by intent. It reads codeId, rewardName
 * and amount from the extras and finishes during setup. Its result reaches the script as an
 * ad_show_cb event once the main looper runs.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welvatra.game.ad.bytedance.RewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {

    // The activity loads and shows its ad and finishes; the result or load error reaches the script.
    @Test
    public void activityShowsAdAndResultFollowsOnClose() {
        GameScript script = new GameScript();
        script.send("ad_init", "{\"appId\":\"5001\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class)
                .putExtra("codeId", "77").putExtra("rewardName", "coin").putExtra("amount", 5);
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get().isFinishing());
        // The reward event comes only from idle, because the ad playback is posted to the main
        // thread.
        assertEquals("ad_show_cb {\"codeId\":\"77\",\"end\":true,\"err\":0}", script.idle());

        Intent noCode = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class);
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class, noCode).setup().get().isFinishing());
        // With no codeId extra, the event lacks a codeId key altogether, unlike the empty-codeId
        // case in RewardAdTest, and carries err 40006.
        assertEquals("ad_show_cb {\"end\":false,\"err\":40006}", script.idle());
    }
}
