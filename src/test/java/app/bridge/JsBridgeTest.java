/*
 * Checks that JsBridge carries events both ways on each engine path. For Cocos, events dispatched
 * through JsbBridgeWrapper reach listeners added on JsBridge, and JsBridge.sendEvent reaches the
 * script listener. For Unity, UnityBridge listeners and BridgeRegistry callbacks exchange events
 * by name.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.bridge.unity.BridgeRegistry;

import com.cocos.lib.JsbBridgeWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class JsBridgeTest {

    // With the Cocos class present, events go both ways through JsbBridgeWrapper.
    @Test
    public void cocosPathCarriesEventsBothWays() {
        List<String> seen = new ArrayList<>();
        // The "java" and "script" prefixes record which side received each event, so one list can
        // check both directions.
        JsBridge.getInstance().addListener("ping", arg -> seen.add("java " + arg));
        JsbBridgeWrapper.getInstance().setScriptListener((name, arg) -> seen.add("script " + name + " " + arg));

        JsbBridgeWrapper.getInstance().dispatchEventToNative("ping", "1");
        JsBridge.getInstance().sendEvent("pong", "2");
        // The list is checked right after the calls, so both deliveries ran synchronously and in
        // call order.
        assertEquals(List.of("java 1", "script pong 2"), seen);
    }

    // Unity's path goes through BridgeRegistry, keyed by event name.
    @Test
    public void unityPathCarriesEventsBothWays() {
        List<String> seen = new ArrayList<>();
        UnityBridge unity = new UnityBridge();
        unity.addListener("ping", arg -> seen.add("java " + arg));
        BridgeRegistry.getInstance().register("pong", arg -> seen.add("unity " + arg));

        BridgeRegistry.getInstance().sendEvent("ping", "1");
        unity.sendEvent("pong", "2");
        // No callback is registered under "nobody", so BridgeRegistry.sendEvent drops the event
        // and the list keeps two entries.
        unity.sendEvent("nobody", "3");
        assertEquals(List.of("java 1", "unity 2"), seen);
        // A null listener is refused at registration with a NullPointerException instead of being
        // stored.
        assertThrows(NullPointerException.class, () -> unity.addListener("ping", null));
    }
}
