package com.cocos.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for the Cocos engine's script bridge (the engine is served by no registry). The native
 * side adds listeners and dispatches events to the script; the script's side, played by a run or
 * a test, listens for those events and dispatches its own events to the native listeners.
 */
public final class JsbBridgeWrapper {

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static JsbBridgeWrapper instance;

    private final Map<String, List<OnScriptEventListener>> listeners = new HashMap<>();

    private BiConsumer<String, String> scriptListener;

    public static synchronized JsbBridgeWrapper getInstance() {
        if (instance == null) {
            instance = new JsbBridgeWrapper();
        }
        return instance;
    }

    public void addScriptEventListener(String name, OnScriptEventListener listener) {
        listeners.computeIfAbsent(name, k -> new ArrayList<>()).add(listener);
    }

    public void dispatchEventToScript(String name, String arg) {
        BiConsumer<String, String> script = scriptListener;
        if (script != null) {
            script.accept(name, arg);
        }
    }

    /**
     * The script's side: receives each event dispatched to the script, as name and argument.
     */
    public void setScriptListener(BiConsumer<String, String> listener) {
        this.scriptListener = listener;
    }

    /**
     * The script's side: hands an event to every native listener added under its name.
     */
    public void dispatchEventToNative(String name, String arg) {
        for (OnScriptEventListener listener : listeners.getOrDefault(name, Collections.emptyList())) {
            listener.onScriptEvent(arg);
        }
    }
}
