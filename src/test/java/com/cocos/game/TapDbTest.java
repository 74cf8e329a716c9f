/*
 * Checks that the dc_ events reach TapDB by reading the lines logged under the TapDB tag. Init
 * logs its clientId and channel. Keys from dc_set gain a # prefix and are sent with the next
 * dc_send only.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapDbTest {

    /**
     * Returns the newest line logged under the tag; with nothing logged, get(-1) throws an
     * IndexOutOfBoundsException.
     */
    private static String lastTapDbLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TapDB");
        return logs.get(logs.size() - 1).msg;
    }

    // dc_init retries after a bad request; dc_set parameters go with the next dc_send only.
    @Test
    public void eventsReachTapDbWithPendingParameters() {
        GameScript script = new GameScript();

        // Without a channel the init is refused, and the next full request still succeeds, so a
        // failed init leaves nothing that blocks a retry.
        assertEquals("dc_init_cb {\"ok\":false,\"message\":\"\"}", script.send("dc_init", "{\"clientId\":\"c9\"}"));
        assertEquals("dc_init_cb {\"ok\":true,\"message\":\"\"}",
                script.send("dc_init", "{\"clientId\":\"c9\",\"channel\":\"welvatra\"}"));
        assertEquals("init clientId=c9 channel=welvatra", lastTapDbLog());

        script.send("dc_set", "{\"k\":\"level\",\"v\":\"3\"}");
        script.send("dc_send", "login");
        assertEquals("event #login {\"#level\":\"3\"}", lastTapDbLog());
        script.send("dc_send", "logout");
        assertEquals("event #logout {}", lastTapDbLog());
    }
}
