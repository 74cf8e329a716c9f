/*
 * Routes bridge events through the Unity bridge registry singleton.
 */
package app.bridge;

import app.bridge.unity.BridgeRegistry;

import java.util.Objects;

class UnityBridge implements BridgeImpl {

    @Override
    public void addListener(String name, ScriptEventListener l) {
        // A null listener fails here with NullPointerException and is not registered.
        BridgeRegistry.getInstance().register(name, new ListenerAdapter(Objects.requireNonNull(l)));
    }

    @Override
    public void sendEvent(String name, String arg) {
        BridgeRegistry.getInstance().sendEvent(name, arg);
    }
}
