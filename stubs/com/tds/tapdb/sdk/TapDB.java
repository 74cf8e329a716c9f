package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the TapDB analytics SDK (served by no registry). Nothing is sent anywhere: each
 * call is logged under the tag "TapDB", so a run can read what would have been sent.
 */
public final class TapDB {

    private static final String TAG = "TapDB";

    public static void init(Context context, String clientId, String channel) {
        Log.i(TAG, "init clientId=" + clientId + " channel=" + channel);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        Log.i(TAG, "event " + eventName + " " + properties);
    }
}
