package app.bridge.unity;

import java.util.HashMap;
import java.util.Map;

/**
 * Unity's side of the bridge: one callback per event name. Both sides send through sendEvent,
 * which hands the argument to the callback registered under that name.
 */
public final class BridgeRegistry {

    public interface BridgeCallback {
        void onEvent(String arg);
    }

    private static BridgeRegistry instance;

    private final Map<String, BridgeCallback> callbacks = new HashMap<>();

    public synchronized static BridgeRegistry getInstance() {
        if (instance == null) {
            instance = new BridgeRegistry();
        }
        return instance;
    }

    public void register(String name, BridgeCallback callback) {
        callbacks.put(name, callback);
    }

    public void sendEvent(String name, String arg) {
        BridgeCallback callback = callbacks.get(name);
        // An event nobody registered for is dropped.
        if (callback != null) {
            callback.onEvent(arg);
        }
    }
}
