/*
 * Sends tracking events to TapDB. Key/value parameters from dc_set are collected until the next
 * event uses them up. Both keys and event names get a # prefix, and JSON errors are rethrown
 * unchecked.
 */
package app.sdk.tracking;

import android.util.Pair;

import app.bridge.ActivityHolder;

import com.tds.tapdb.sdk.TapDB;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TapDbTracker implements Tracker{

    private List<Pair<String, String>> pendingParams = new ArrayList<>();

    @Override
    public void trackEvent(String s) {
        try {
            JSONObject json = new JSONObject();
            // A key added twice keeps its last value, because put overwrites the earlier one.
            for (Pair<String, String> pair : pendingParams) {
                json.put(pair.first, pair.second);
            }
            // For example, param level=3 followed by event win sends #win with {"#level":"3"}.
            TapDB.trackEvent("#" + s, json);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } finally {
            // Cleared even when sending fails, so parameters never carry over to the next event.
            pendingParams.clear();
        }
    }

    @Override
    public void addParam(String s) {
        try {
            JSONObject json = new JSONObject(s);
            String k = json.getString("k");
            String v = json.getString("v");
            pendingParams.add(new Pair<>("#" + k, v));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean init(String s) {
        try {
            JSONObject json = new JSONObject(s);
            String clientId = json.getString("clientId");
            String channel = json.getString("channel");
            // Needs clientId and channel; a missing one throws unchecked, and TapDbInit catches
            // it.
            TapDB.init(ActivityHolder.getCurrentActivity(), clientId, channel);
            return true;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
