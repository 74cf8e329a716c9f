package app.sdk.entry;

import app.bridge.JsBridge;
import app.sdk.callback.SdkCallback;
import app.sdk.model.RedeemResult;
import app.sdk.model.SdkResponse;

import org.json.JSONException;

/**
 * Turns ad results into ad_init_cb and ad_show_cb JSON events for the script side.
 */
class AdCallbackImpl implements SdkCallback {

    static void reply(String event, boolean ok, int code, String message) {
        SdkResponse response = new SdkResponse();
        response.ok = ok;
        response.code = code;
        response.message = message;
        try {
            JsBridge.getInstance().sendEvent(event, response.toJson());
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onResult(String codeId, boolean rewarded, int err) {
        RedeemResult result = new RedeemResult();
        result.codeId = codeId;
        result.end = rewarded;
        result.err = err;
        try {
            JsBridge.getInstance().sendEvent("ad_show_cb", result.toJson());
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onFailure(int code, String message) {
        reply("ad_init_cb", false, code, message);
    }

    /**
     * The ad SDK reports a started (or already started) SDK as a cancel.
     */
    @Override
    public void onCancel() {
        reply("ad_init_cb", true, 0, "");
    }
}
