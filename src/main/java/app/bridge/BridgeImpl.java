/*
 * Engine-specific way to send named string events to script code and to receive them.
 */
package app.bridge;

interface BridgeImpl {
    void sendEvent(String name, String arg);
    void addListener(String name, ScriptEventListener l);
}
