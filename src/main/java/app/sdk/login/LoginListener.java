package app.sdk.login;

/**
 * Login outcome: onSuccess receives the uid, and onError a code and a message.
 */
public interface LoginListener {
    void onSuccess(String uid);

    void onError(int errorCode, String errorMsg);
}
