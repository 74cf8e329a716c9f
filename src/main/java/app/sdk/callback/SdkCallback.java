/*
 * Result, failure and cancel callbacks for an SDK flow identified by a code id.
 */
package app.sdk.callback;

public interface SdkCallback {
    void onResult(String codeId, boolean rewarded, int err);

    void onFailure(int code, String err);
    void onCancel();
}
