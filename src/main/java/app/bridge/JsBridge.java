/*
 * Process-wide facade that picks the Cocos bridge when the Cocos JSB wrapper class loads, or the
 * Unity bridge otherwise. It forwards every send and every listener registration to that choice.
 */
package app.bridge;

public class JsBridge {
    private static JsBridge instance;

    private BridgeImpl impl;

    /**
     * The engine is chosen once, when the singleton is built, and is never checked again.
     */
    private JsBridge() {
        try {
            Class.forName("com.cocos.lib.JsbBridgeWrapper");
            this.impl = new CocosBridge();
        } catch (ClassNotFoundException e) {
            this.impl = new UnityBridge();
        }
    }

    public synchronized static JsBridge getInstance() {
        if (instance == null) {
            instance = new JsBridge();
        }
        return instance;
    }

    public void sendEvent(final String name, final String content) {
        this.impl.sendEvent(name, content);
    }

    public void addListener(String name, ScriptEventListener l) {
        this.impl.addListener(name, l);
    }
}
