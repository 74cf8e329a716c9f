/*
 * Turns login results into JSON strings and sends them to script on the ag_login_cb event.
 */
package app.sdk.entry;

import app.bridge.JsBridge;
import app.sdk.login.LoginListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallbackImpl implements LoginListener {
    @Override
    public void onSuccess(String uid) {
        JSONObject json = new JSONObject();
        // A success reply looks like {"ok":true,"uid":"42"}.
        try {
            json.put("ok", true);
            json.put("uid", uid);
        } catch (JSONException ignored) {
        }

        JsBridge.getInstance().sendEvent("ag_login_cb", json.toString());
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            // An error reply carries only ok=false and the message; the error code is not sent.
            json.put("ok", false);
            json.put("message", errorMsg);
        } catch (JSONException ignored) {
        }

        JsBridge.getInstance().sendEvent("ag_login_cb", json.toString());
    }
}
