/*
 * Lets a script event listener be registered with the Unity bridge registry by passing each
 * callback argument on unchanged.
 */
package app.bridge;

import app.bridge.unity.BridgeRegistry.BridgeCallback;

public final class ListenerAdapter implements BridgeCallback {
    public final ScriptEventListener listener;

    public ListenerAdapter(ScriptEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String arg) {
        listener.onEvent(arg);
    }
}
