package app.bridge;

import app.bridge.unity.BridgeRegistry;

import java.util.Objects;

class UnityBridge implements BridgeImpl {

    @Override
    public void addListener(String name, ScriptEventListener l) {
        BridgeRegistry bridge = BridgeRegistry.getInstance();
        // A null listener fails here, at registration, rather than later when an event arrives.
        bridge.register(name, new ListenerAdapter(Objects.requireNonNull(l)));

    }

    @Override
    public void sendEvent(String name, String arg) {
        BridgeRegistry bridge = BridgeRegistry.getInstance();
        bridge.sendEvent(name, arg);
    }
}
