/*
 * Wires the login and ad features to script events. init stores the current activity, hooks that
 * activity's resume and pause into the login manager, and registers one bridge listener per
 * request event. Each listener parses its string argument where needed and calls the login manager
 * or the ad manager. Where a reply exists, it goes back on the event name with a _cb suffix. The
 * login manager is shared static state, so every handler works with the activity set in init.
 */
package app.sdk.entry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.bridge.ActivityHolder;
import app.bridge.JsBridge;
import app.sdk.login.LoginManager;
import app.sdk.model.AppIdConfig;
import app.sdk.model.RewardInfo;

import com.welvatra.game.ad.bytedance.AdSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk 统一入口
 */
public final class SdkEntry {

    private static final LoginManager loginManager = new LoginManager();

    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Compared by identity with the held activity, so resume events from other activities
            // in the app are ignored.
            if (activity == ActivityHolder.getCurrentActivity()) {
                loginManager.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == ActivityHolder.getCurrentActivity()) {
                loginManager.onPause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * 初始化并注册对应的回调
     */
    public static void init() {
        // The game activity must already exist; if the lookup fails it throws, and nothing gets
        // registered.
        Activity activity = ActivityHolder.getCurrentActivity();
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        loginManager.setActivity(activity);

        JsBridge bridge = JsBridge.getInstance();
        // The init reply always reports success with an empty message, even when initialization
        // had already run.
        bridge.addListener("ag_init", s -> {
            loginManager.initOnce(s);
            try {
                JSONObject json = new JSONObject();
                json.put("ok", true);
                json.put("message", "");
                JsBridge.getInstance().sendEvent("ag_init_cb", json.toString());
            } catch (JSONException ignored) {
            }
        });
        bridge.addListener("ag_channel", s -> {
            // Replies with the bare channel string, not a JSON object.
            JsBridge.getInstance().sendEvent("ag_channel_cb", loginManager.getChannel());
        });
        bridge.addListener("ag_login", s -> {
            loginManager.requestUid(new LoginCallbackImpl());
        });
        bridge.addListener("ag_logout", s -> {
            loginManager.logout();
        });
        // Accepted with no action and no reply.
        bridge.addListener("ag_enter_game", s -> {
        });
        bridge.addListener("ag_leave_game", s -> {
        });
        AdCallbackImpl adCallback = new AdCallbackImpl();
        // A request whose JSON does not parse is answered on its _cb event with the parse message.
        bridge.addListener("ad_init", s -> {
            try {
                AppIdConfig config = new AppIdConfig(s);
                AdSdkManager.init(ActivityHolder.getCurrentActivity(), config.appId, adCallback);
            } catch (JSONException e) {
                AdCallbackImpl.reply("ad_init_cb", false, 0, e.getMessage());
            }
        });
        bridge.addListener("ad_show", s -> {
            try {
                // Needs a payload such as {"codeId":"c1","rewardName":"gold","amount":10}; a
                // missing field sends control to the catch below.
                RewardInfo info = new RewardInfo(s);
                AdSdkManager.showRewardAd(info.codeId, info.rewardName, info.amount);
            } catch (JSONException e) {
                AdCallbackImpl.reply("ad_show_cb", false, 0, e.getMessage());
            }
        });
    }

}
