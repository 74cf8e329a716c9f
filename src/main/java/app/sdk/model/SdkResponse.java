/*
 * Builds the standard ok/code/message JSON reply.
 */
package app.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 回调标准响应
 */
public class SdkResponse {

    public boolean ok;

    public int code;

    public String message;

    public SdkResponse() {
        this.message = "";
    }

    public String toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("ok", this.ok);
        // A success reply carries only the flag, e.g. {"ok":true}. A failure adds code and
        // message, and the message defaults to empty.
        if (!this.ok) {
            obj.put("code", this.code);
            obj.put("message", this.message);
        }
        return obj.toString();
    }
}
