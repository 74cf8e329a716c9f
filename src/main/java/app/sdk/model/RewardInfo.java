/*
 * Parses a reward request payload; codeId, rewardName and amount are all required.
 */
package app.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取礼品码奖励信息
 */
public class RewardInfo {

    public String codeId;

    public String rewardName;

    public int amount;

    public RewardInfo(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);

        this.codeId = obj.getString("codeId");
        this.rewardName = obj.getString("rewardName");
        // A missing or non-numeric amount throws JSONException.
        this.amount = obj.getInt("amount");
    }
}
