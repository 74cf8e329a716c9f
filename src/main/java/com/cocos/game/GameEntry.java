/*
 * Launch screen that puts the game behind privacy-policy consent. Once consent is known it starts
 * AppActivity and finishes itself; if the user declines, it just finishes. The dialog is shown
 * only when consent has not yet been given.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvatra.sgs.privacy.PrivacyPolicyManager;
import com.welvatra.sgs.privacy.PrivacyPolicySdk;

import top.niunaijun.pushnews.Newsoogm;

public class GameEntry extends Activity {
    /**
     * Finishing after startActivity takes this entry screen off the back stack.
     */
    private void start() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }

    private void quit() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Newsoogm.supoortsystem(this);
        Newsoogm.supoortsystem(this);
        super.onCreate(savedInstanceState);

        // Initialization must come before isAgreed and showPrivacyPolicy; the provider given here
        // always reports test mode.
        PrivacyPolicyManager.initialize(this, new PrivacyPolicyManager.DebugFlagProvider() {
            @Override
            public boolean isTestMode() {
                return true;
            }
        });

        if (PrivacyPolicyManager.isAgreed()) {
            start();
        } else {
            PrivacyPolicyManager.showPrivacyPolicy(new PrivacyPolicySdk.Callback() {
                @Override
                public void onAgree() {
                    GameEntry.this.start();
                }

                @Override
                public void onDeny() {
                    GameEntry.this.quit();
                }
            });
        }
    }
}
