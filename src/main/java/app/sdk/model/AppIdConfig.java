/*
 * Parses an ad init payload such as {"appId":"a1"}; a missing appId throws JSONException.
 */
package app.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdConfig {

    public String appId;

    public AppIdConfig(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        appId = obj.getString("appId");
    }
}
