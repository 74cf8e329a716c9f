package app.bridge;

/**
 * Receives the argument of one script event.
 */
public interface ScriptEventListener {
    void onEvent(String arg);
}
