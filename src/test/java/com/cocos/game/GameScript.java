package com.cocos.game;

import android.os.Looper;

import com.cocos.lib.JsbBridgeWrapper;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's script: starts AppActivity as GameEntry does, sends events to Java through the Cocos
 * bridge and keeps the events that come back, as "name arg". One per test class, as the SDK part
 * keeps its state for the process.
 */
final class GameScript {
    final List<String> received = new ArrayList<>();
    ActivityController<AppActivity> game;

    GameScript() {
        JsbBridgeWrapper.getInstance().setScriptListener((name, arg) -> received.add(name + " " + arg));
        game = Robolectric.buildActivity(AppActivity.class).setup();
    }

    String send(String name, String arg) {
        int before = received.size();
        JsbBridgeWrapper.getInstance().dispatchEventToNative(name, arg);
        return received.size() > before ? received.get(received.size() - 1) : null;
    }

    /** Lets posted work run (the ad playback) and gives the last event that came back. */
    String idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }
}
