/*
 * Routes bridge events through the Cocos JSB bridge wrapper singleton.
 */
package app.bridge;

import com.cocos.lib.JsbBridgeWrapper;

class CocosBridge implements BridgeImpl {
    @Override
    public void addListener(String name, ScriptEventListener l) {
        // The method reference adapts the listener to the wrapper's callback type and passes each
        // event argument on unchanged.
        JsbBridgeWrapper.getInstance().addScriptEventListener(name, l::onEvent);
    }

    @Override
    public void sendEvent(final String name, final String content) {
        JsbBridgeWrapper.getInstance().dispatchEventToScript(name, content);
    }
}
