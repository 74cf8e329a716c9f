/*
 * Serializes a redeem result to a JSON object with the keys codeId, end and err.
 */
package app.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品码兑换结果
 */
public class RedeemResult {

    public String codeId;

    /**
     * 兑换流程是否结束
     */
    public boolean end;

    /**
     * 错误代码
     */
    public int err;

    public RedeemResult() {
    }

    /**
     * For example, the result is {"codeId":"c1","end":true,"err":0}.
     */
    public String toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("codeId", this.codeId);
        obj.put("end", this.end);
        obj.put("err", this.err);
        return obj.toString();
    }
}
