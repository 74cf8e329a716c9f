/*
 * Registers the dc_ events that set up and feed analytics tracking. dc_init picks the TapDB
 * tracker when its class loads, or a no-op one otherwise. dc_set and dc_send forward to whichever
 * tracker was chosen.
 */
package app.sdk.tracking;

import app.bridge.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class TapDbInit {

    private static Tracker tracker;

    private static boolean initialized;

    public static void register() {
        JsBridge jsBridge = JsBridge.getInstance();
        jsBridge.addListener("dc_init", s -> {
            try {
                // After a failed init the flag stays false, so a later dc_init retries with a
                // fresh tracker.
                if (!initialized) {
                    try {
                        Class.forName("com.tds.tapdb.sdk.TapDB");
                        tracker = new TapDbTracker();
                    } catch (ClassNotFoundException e) {
                        tracker = new NoopTracker();
                    }
                    initialized = tracker.init(s);
                }
            } catch (RuntimeException e) {
                // 初始化失败时仍在 finally 中回调当前状态
            } finally {
                try {
                    JSONObject json = new JSONObject();
                    // Sent even when init threw; for example, a bad config gives
                    // {"ok":false,"message":""}.
                    json.put("ok", initialized);
                    json.put("message", "");
                    JsBridge.getInstance().sendEvent("dc_init_cb", json.toString());
                } catch (JSONException ignored) {
                }
            }
        });
        jsBridge.addListener("dc_set", s -> {
            // Only dc_init assigns tracker, so dc_set and dc_send need it to have run first.
            tracker.addParam(s);
        });
        jsBridge.addListener("dc_send", s -> {
            tracker.trackEvent(s);
        });
    }
}
